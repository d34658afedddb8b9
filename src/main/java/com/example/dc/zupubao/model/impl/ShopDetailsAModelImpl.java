/*
 * Empty class implementing IShopDetailsAModel; it holds no state or methods.
 */
package com.example.dc.zupubao.model.impl;

import com.example.dc.zupubao.model.inter.IShopDetailsAModel;

public class ShopDetailsAModelImpl implements IShopDetailsAModel {
}
