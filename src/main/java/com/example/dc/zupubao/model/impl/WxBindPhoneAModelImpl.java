/*
 * Empty class implementing IWxBindPhoneAModel; it holds no state or methods.
 */
package com.example.dc.zupubao.model.impl;

import com.example.dc.zupubao.model.inter.IWxBindPhoneAModel;

public class WxBindPhoneAModelImpl implements IWxBindPhoneAModel {
}
