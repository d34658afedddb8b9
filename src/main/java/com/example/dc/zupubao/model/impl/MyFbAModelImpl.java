/*
 * Empty class implementing IMyFbAModel; it holds no state or methods.
 */
package com.example.dc.zupubao.model.impl;

import com.example.dc.zupubao.model.inter.IMyFbAModel;

public class MyFbAModelImpl implements IMyFbAModel {
}
