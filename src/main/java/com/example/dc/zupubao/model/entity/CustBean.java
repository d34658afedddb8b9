/*
 * Holds one flag string with a getter and setter.
 */
package com.example.dc.zupubao.model.entity;

/**
 * 客户能否转交（checkChangeKeHu）：flag "1" 未绑定
 */
public class CustBean {
    private String flag;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
