package com.alrivel.leistime.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.alrivel.leistime.entity.ent.WechatPayEnttity;

/**
 * WeChat pay reply. "data" holds the fields of the pay request sent to the WeChat SDK.
 */
@JsonObject
public class WeChatPayParseBean extends ParentBean {

    /**
     * Null when "data" is missing, JSON null or not an object.
     */
    @JsonField
    private WechatPayEnttity data;

    public void setData(WechatPayEnttity data) {
        this.data = data;
    }

    public WechatPayEnttity getData() {
        return data;
    }
}
