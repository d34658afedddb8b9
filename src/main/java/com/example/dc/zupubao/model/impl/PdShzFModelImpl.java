/*
 * Empty class implementing IPdShzFModel; it holds no state or methods.
 */
package com.example.dc.zupubao.model.impl;

import com.example.dc.zupubao.model.inter.IPdShzFModel;

public class PdShzFModelImpl implements IPdShzFModel {
}
