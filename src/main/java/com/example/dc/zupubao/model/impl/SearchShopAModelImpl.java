/*
 * Empty class implementing ISearchShopAModel; it holds no state or methods.
 */
package com.example.dc.zupubao.model.impl;

import com.example.dc.zupubao.model.inter.ISearchShopAModel;

public class SearchShopAModelImpl implements ISearchShopAModel {
}
