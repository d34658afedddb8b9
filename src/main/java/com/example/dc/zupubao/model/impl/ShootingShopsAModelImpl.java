/*
 * Empty class implementing IShootingShopsAModel; it holds no state or methods.
 */
package com.example.dc.zupubao.model.impl;

import com.example.dc.zupubao.model.inter.IShootingShopsAModel;

public class ShootingShopsAModelImpl implements IShootingShopsAModel {
}
