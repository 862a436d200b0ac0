package com.alrivel.suipian.greendao;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The logged-in user: a greenDAO entity stored in APP_USER by AppUserDao, and the "data" object
 * of the login reply. id is the local row key and is not read from JSON.
 */
@JsonObject
public class AppUser {

    private Long id;
    @JsonField
    private String userid;
    @JsonField
    private String mobile;
    @JsonField
    private String nickname;
    @JsonField
    private String headimg;
    /**
     * Account state sent by the server, "1" to "5".
     */
    @JsonField
    private String status;

    public AppUser() {
    }

    public AppUser(Long id) {
        this.id = id;
    }

    public AppUser(Long id, String userid, String mobile, String nickname, String headimg, String status) {
        this.id = id;
        this.userid = userid;
        this.mobile = mobile;
        this.nickname = nickname;
        this.headimg = headimg;
        this.status = status;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
