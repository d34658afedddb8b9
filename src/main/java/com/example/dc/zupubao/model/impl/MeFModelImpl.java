/*
 * Empty class implementing IMeFModel; it holds no state or methods.
 */
package com.example.dc.zupubao.model.impl;

import com.example.dc.zupubao.model.inter.IMeFModel;

public class MeFModelImpl implements IMeFModel {
}
