/*
 * Holds one comment record with eight JSON-mapped fields. PingLunEntity$$JsonObjectMapper reads
 * and writes each field through its plain getter and setter under the key that matches the field
 * name.
 */
package com.alrivel.leistime.entity.ent;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * 评论类型
 */
@JsonObject
public class PingLunEntity {
    @JsonField
    private String created;
    @JsonField
    private String descript;
    /**
     * The "" default means getHeadimg and getUsername return non-null until a setter passes null,
     * for example from a JSON null.
     */
    @JsonField
    private String headimg = "";
    @JsonField
    private int id;
    /**
     * The mapper also stores 0 for a null or non-numeric star, so those cases cannot be told apart
     * from an unset star.
     */
    @JsonField
    private int star = 0;
    @JsonField
    private int suserid;
    @JsonField
    private int userid;
    @JsonField
    private String username = "";

    public void setCreated(String created) {
        this.created = created;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setSuserid(int suserid) {
        this.suserid = suserid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCreated() {
        return created;
    }

    public String getDescript() {
        return descript;
    }

    public String getHeadimg() {
        return headimg;
    }

    public int getId() {
        return id;
    }

    public int getStar() {
        return star;
    }

    public int getSuserid() {
        return suserid;
    }

    public int getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }
}
