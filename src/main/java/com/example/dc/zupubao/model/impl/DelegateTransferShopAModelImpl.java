/*
 * Empty class implementing IDelegateTransferShopAModel; holds no state or methods.
 */
package com.example.dc.zupubao.model.impl;

import com.example.dc.zupubao.model.inter.IDelegateTransferShopAModel;

public class DelegateTransferShopAModelImpl implements IDelegateTransferShopAModel {
}
