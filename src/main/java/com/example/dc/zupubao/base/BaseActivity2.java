package com.example.dc.zupubao.base;

/**
 * 自己处理状态栏、聊天页面的页面基类（与 BaseActivity 相同的 getLayout / initEvent 约定）
 */
public abstract class BaseActivity2 extends BaseActivity {
}
