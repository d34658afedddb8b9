/*
 * Empty class implementing IUserNumberListAModel; it holds no state or methods.
 */
package com.example.dc.zupubao.model.impl;

import com.example.dc.zupubao.model.inter.IUserNumberListAModel;

public class UserNumberListAModelImpl implements IUserNumberListAModel {
}
