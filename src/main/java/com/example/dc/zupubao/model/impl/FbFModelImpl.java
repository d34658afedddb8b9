/*
 * Empty class implementing IFbFModel; it holds no state or methods.
 */
package com.example.dc.zupubao.model.impl;

import com.example.dc.zupubao.model.inter.IFbFModel;

public class FbFModelImpl implements IFbFModel {
}
