package com.alrivel.leistime.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Image upload reply.
 */
@JsonObject
public class ImagesParseBean extends ParentBean {

    /**
     * Addresses of the uploaded images joined with commas; null when "data" is missing or not a scalar.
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
