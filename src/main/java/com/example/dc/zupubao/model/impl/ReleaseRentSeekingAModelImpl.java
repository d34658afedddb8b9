/*
 * Empty class implementing IReleaseRentSeekingAModel; holds no state or methods.
 */
package com.example.dc.zupubao.model.impl;

import com.example.dc.zupubao.model.inter.IReleaseRentSeekingAModel;

public class ReleaseRentSeekingAModelImpl implements IReleaseRentSeekingAModel {
}
