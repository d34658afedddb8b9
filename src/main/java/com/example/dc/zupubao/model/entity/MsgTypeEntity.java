/*
 * Wraps one String value that the empty constructor leaves null, so compare from the literal side,
 * as in "true".equals(getType()).
 */
package com.example.dc.zupubao.model.entity;

/**
 * 消息列表是否需要刷新："true" / "false"
 */
public class MsgTypeEntity {
    private String type;

    public MsgTypeEntity() {
    }

    public MsgTypeEntity(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
