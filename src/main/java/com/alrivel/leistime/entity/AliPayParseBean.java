package com.alrivel.leistime.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Alipay reply. "data" is the signed order string handed to the Alipay SDK.
 */
@JsonObject
public class AliPayParseBean extends ParentBean {

    /**
     * The order string; null when "data" is missing or not a scalar.
     */
    @JsonField
    private String data;

    public void setData(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
