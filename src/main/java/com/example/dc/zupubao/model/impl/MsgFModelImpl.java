/*
 * Empty class implementing IMsgFModel; it holds no state or methods.
 */
package com.example.dc.zupubao.model.impl;

import com.example.dc.zupubao.model.inter.IMsgFModel;

public class MsgFModelImpl implements IMsgFModel {
}
