/*
 * Declares three calls: getAreas loads areas by id and type, and saveInfoZhr and saveInfoCz each
 * submit a different set of string fields. Both save calls share the contact name, phone, remark
 * and publish fields.
 */
package com.example.dc.zupubao.presenter.inter;

public interface IReleaseTransferLeaseAPresenter {
    void getAreas(String id, String type);

    void saveInfoZhr(String id, String solictorLinkman, String solictorTel, String cityInputZhr, String typeInputZhr,
                     String hopeRentInputZhr, String rentNumInputZhr, String projectNameInput, String transferPriceInput,
                     String publish, String remark);

    void saveInfoCz(String id, String solictorLinkman, String solictorTel, String cityId, String typeInputCz,
                    String stateInputCz, String rentPriceInputCz, String remark, String publish);
}
