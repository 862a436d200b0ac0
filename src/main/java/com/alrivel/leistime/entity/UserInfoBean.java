package com.alrivel.leistime.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.alrivel.suipian.greendao.AppUser;

/**
 * Login and user-info reply. "data" is the user, which is also the row saved by DBHelper.
 */
@JsonObject
public class UserInfoBean extends ParentBean {

    /**
     * Null when "data" is missing, JSON null or not an object.
     */
    @JsonField
    private AppUser data;

    public void setData(AppUser data) {
        this.data = data;
    }

    public AppUser getData() {
        return data;
    }
}
