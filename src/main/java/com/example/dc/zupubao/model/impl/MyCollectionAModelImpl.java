/*
 * Empty class implementing IMyCollectionAModel; it holds no state or methods.
 */
package com.example.dc.zupubao.model.impl;

import com.example.dc.zupubao.model.inter.IMyCollectionAModel;

public class MyCollectionAModelImpl implements IMyCollectionAModel {
}
