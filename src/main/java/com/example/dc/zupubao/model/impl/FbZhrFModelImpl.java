/*
 * Empty class implementing IFbZhrFModel; it holds no state or methods.
 */
package com.example.dc.zupubao.model.impl;

import com.example.dc.zupubao.model.inter.IFbZhrFModel;

public class FbZhrFModelImpl implements IFbZhrFModel {
}
