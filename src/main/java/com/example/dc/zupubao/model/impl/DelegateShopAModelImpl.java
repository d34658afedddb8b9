/*
 * Empty class implementing IDelegateShopAModel; it holds no state or methods.
 */
package com.example.dc.zupubao.model.impl;

import com.example.dc.zupubao.model.inter.IDelegateShopAModel;

public class DelegateShopAModelImpl implements IDelegateShopAModel {
}
