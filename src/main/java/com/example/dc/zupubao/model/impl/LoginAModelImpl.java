/*
 * Empty class implementing ILoginAModel; it holds no state or methods.
 */
package com.example.dc.zupubao.model.impl;

import com.example.dc.zupubao.model.inter.ILoginAModel;

public class LoginAModelImpl implements ILoginAModel {
}
