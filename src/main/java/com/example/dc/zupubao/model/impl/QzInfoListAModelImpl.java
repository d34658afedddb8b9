/*
 * Empty class implementing IQzInfoListAModel; it holds no state or methods.
 */
package com.example.dc.zupubao.model.impl;

import com.example.dc.zupubao.model.inter.IQzInfoListAModel;

public class QzInfoListAModelImpl implements IQzInfoListAModel {
}
