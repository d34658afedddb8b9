/*
 * Empty class implementing ILookShopCountAModel; it holds no state or methods.
 */
package com.example.dc.zupubao.model.impl;

import com.example.dc.zupubao.model.inter.ILookShopCountAModel;

public class LookShopCountAModelImpl implements ILookShopCountAModel {
}
