/*
 * Empty class implementing IHomeFModel; it holds no state or methods.
 */
package com.example.dc.zupubao.model.impl;

import com.example.dc.zupubao.model.inter.IHomeFModel;

public class HomeFModelImpl implements IHomeFModel {
}
