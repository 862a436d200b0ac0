package com.alrivel.leistime.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Common reply envelope: status 0 means success, msg is the server's message. Replies that carry
 * a payload subclass it and add a "data" field.
 */
@JsonObject
public class ParentBean {

    @JsonField
    private int status;

    @JsonField
    private String msg;

    public ParentBean() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
