/*
 * Declares the two calls a rent-seeking release screen makes: loading areas by id and type, and
 * saving a form whose fields are all passed as strings.
 */
package com.example.dc.zupubao.presenter.inter;

public interface IReleaseRentSeekingAPresenter {
    void getAreasAll(String id, String type);

    void saveData(String id, String solictorLinkman, String solictorTel, String cityInputNo, String typeInputNo,
                  String hopeRentInputNo, String rentNumInputNo, String sendCardNumInput, String regionInputNo,
                  String agentNumInput, String remark, String publish);
}
