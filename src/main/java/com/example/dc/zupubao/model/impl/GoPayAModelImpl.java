/*
 * Empty class implementing IGoPayAModel; it holds no state or methods.
 */
package com.example.dc.zupubao.model.impl;

import com.example.dc.zupubao.model.inter.IGoPayAModel;

public class GoPayAModelImpl implements IGoPayAModel {
}
