/*
 * Carries one record whose annotated fields LoganSquare maps to JSON keys of the same names
 * through MyPayInfo$$JsonObjectMapper, using the setters while parsing and the getters while
 * writing. Unlike HotEntity, it does not implement Serializable.
 */
package com.alrivel.leistime.entity.ent;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class MyPayInfo {
    /**
     * No field here has a non-default initializer. A key absent from the parsed JSON leaves its
     * string null, which the mapper then leaves out, or its number 0, which the mapper still
     * writes.
     */
    @JsonField
    private int id;
    @JsonField
    private int iscomment;
    @JsonField
    private String mobile;
    @JsonField
    private int suserid;
    @JsonField
    private int userid;
    @JsonField
    private String servtype;
    @JsonField
    private String servtypename;
    @JsonField
    private String showmobile;
    @JsonField
    private String susername;
    @JsonField
    private String suserheadimg;
    @JsonField
    private int suserage;
    @JsonField
    private int status;

    /**
     * The only long field; the mapper reads it with getValueAsLong, so values beyond the int range
     * are kept.
     */
    @JsonField
    private long servgrade = 0;

    public long getServgrade() {
        return servgrade;
    }

    public void setServgrade(long servgrade) {
        this.servgrade = servgrade;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIscomment(int iscomment) {
        this.iscomment = iscomment;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setServtype(String servtype) {
        this.servtype = servtype;
    }

    public void setServtypename(String servtypename) {
        this.servtypename = servtypename;
    }

    public void setShowmobile(String showmobile) {
        this.showmobile = showmobile;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSuserage(int suserage) {
        this.suserage = suserage;
    }

    public void setSuserheadimg(String suserheadimg) {
        this.suserheadimg = suserheadimg;
    }

    public void setSuserid(int suserid) {
        this.suserid = suserid;
    }

    public void setSusername(String susername) {
        this.susername = susername;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    /**
     * The mapper's serialize reads every field through these getters, so a getter that changed its
     * return value would change the JSON written.
     */
    public int getId() {
        return id;
    }

    public int getIscomment() {
        return iscomment;
    }

    public String getMobile() {
        return mobile;
    }

    public String getServtype() {
        return servtype;
    }

    public String getServtypename() {
        return servtypename;
    }

    public String getShowmobile() {
        return showmobile;
    }

    public int getStatus() {
        return status;
    }

    public int getSuserage() {
        return suserage;
    }

    public String getSuserheadimg() {
        return suserheadimg;
    }

    public int getSuserid() {
        return suserid;
    }

    public String getSusername() {
        return susername;
    }

    public int getUserid() {
        return userid;
    }

}
