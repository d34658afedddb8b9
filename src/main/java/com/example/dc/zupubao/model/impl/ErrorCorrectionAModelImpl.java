/*
 * Empty class implementing IErrorCorrectionAModel; it holds no state or methods.
 */
package com.example.dc.zupubao.model.impl;

import com.example.dc.zupubao.model.inter.IErrorCorrectionAModel;

public class ErrorCorrectionAModelImpl implements IErrorCorrectionAModel {
}
