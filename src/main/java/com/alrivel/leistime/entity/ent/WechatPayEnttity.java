package com.alrivel.leistime.entity.ent;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The WeChat pay request fields returned by the server, copied one for one into the SDK's
 * PayReq. appid and packageValue are read directly; the rest through getters.
 */
@JsonObject
public class WechatPayEnttity {
    @JsonField
    public String appid;
    /**
     * JSON key "package", a Java keyword.
     */
    @JsonField(name = "package")
    public String packageValue;
    @JsonField(name = "partnerid")
    private String partnerId;
    @JsonField(name = "prepayid")
    private String prepayId;
    @JsonField(name = "noncestr")
    private String nonceStr;
    /**
     * Kept as text; the server may send it as a number or a string.
     */
    @JsonField(name = "timestamp")
    private String timeStamp;
    @JsonField
    private String sign;

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
