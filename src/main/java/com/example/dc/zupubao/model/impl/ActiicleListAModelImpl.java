/*
 * Empty class implementing IAtticleListAModel; it holds no state or methods.
 */
package com.example.dc.zupubao.model.impl;

import com.example.dc.zupubao.model.inter.IAtticleListAModel;

public class ActiicleListAModelImpl implements IAtticleListAModel {
}
