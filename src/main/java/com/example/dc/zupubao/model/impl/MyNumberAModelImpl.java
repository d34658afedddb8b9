/*
 * Empty class implementing IMyNumberAModel; it holds no state or methods.
 */
package com.example.dc.zupubao.model.impl;

import com.example.dc.zupubao.model.inter.IMyNumberAModel;

public class MyNumberAModelImpl implements IMyNumberAModel {
}
