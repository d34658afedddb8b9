/*
 * Empty class implementing IMainAModel; it holds no state or methods.
 */
package com.example.dc.zupubao.model.impl;

import com.example.dc.zupubao.model.inter.IMainAModel;

public class MainAModelImpl implements IMainAModel {
}
