/*
 * Empty class implementing IOrderDzfFModel; it holds no state or methods.
 */
package com.example.dc.zupubao.model.impl;

import com.example.dc.zupubao.model.inter.IOrderDzfFModel;

public class OrderDzfFModelImpl implements IOrderDzfFModel {
}
