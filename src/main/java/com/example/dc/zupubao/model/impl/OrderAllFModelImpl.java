/*
 * Empty class implementing IOrderAllFModel; it holds no state or methods.
 */
package com.example.dc.zupubao.model.impl;

import com.example.dc.zupubao.model.inter.IOrderAllFModel;

public class OrderAllFModelImpl implements IOrderAllFModel {
}
