package com.example.dc.zupubao.view.activity;

/**
 * The in-app browser most screens start. It is WebViewActivity2 under the name they use (same
 * layout, extras and bindings; WebViewActivity_ViewBinding binds it).
 */
public class WebViewActivity extends WebViewActivity2 {
}
