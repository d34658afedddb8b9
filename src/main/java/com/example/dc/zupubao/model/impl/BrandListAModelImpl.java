/*
 * Empty class implementing IBrandListAModel; it holds no state or methods.
 */
package com.example.dc.zupubao.model.impl;

import com.example.dc.zupubao.model.inter.IBrandListAModel;

public class BrandListAModelImpl implements IBrandListAModel {
}
