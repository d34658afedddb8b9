/*
 * Holds an int type and a string message, both set once in the constructor and read through
 * getters. toString renders both fields.
 */
package com.example.dc.zupubao.util;

/**
 * EventBus 消息：类型和内容
 */
public class EventMessage {

    private int type;
    private String message;

    public EventMessage(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "EventMessage{type=" + type + ", message='" + message + "'}";
    }
}
