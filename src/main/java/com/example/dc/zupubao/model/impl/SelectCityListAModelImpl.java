/*
 * Empty class implementing ISelectCityListAModel; it holds no state or methods.
 */
package com.example.dc.zupubao.model.impl;

import com.example.dc.zupubao.model.inter.ISelectCityListAModel;

public class SelectCityListAModelImpl implements ISelectCityListAModel {
}
