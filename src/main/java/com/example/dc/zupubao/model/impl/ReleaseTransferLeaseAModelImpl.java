/*
 * Empty class implementing IReleaseTransferLeaseAModel; holds no state or methods.
 */
package com.example.dc.zupubao.model.impl;

import com.example.dc.zupubao.model.inter.IReleaseTransferLeaseAModel;

public class ReleaseTransferLeaseAModelImpl implements IReleaseTransferLeaseAModel {
}
