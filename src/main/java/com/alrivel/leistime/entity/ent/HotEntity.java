/*
 * Holds one record with string and numeric fields that the JsonObject and JsonField annotations
 * expose to LoganSquare. LoganSquare reads and writes them through HotEntity$$JsonObjectMapper,
 * using the setters while parsing and the getters while writing. Implementing Serializable also
 * lets an instance be written with Java object serialization.
 */
package com.alrivel.leistime.entity.ent;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class HotEntity implements Serializable {
    /**
     * Fields without an initializer start as null or 0; the mapper leaves out the null strings on
     * output but writes the zeros.
     */
    @JsonField
    private int servid;
    @JsonField
    private String servtype;
    @JsonField
    private int userid;
    @JsonField
    private String name;
    @JsonField
    private int status;
    @JsonField
    private String servtypename;
    @JsonField
    private String servaddress;
    @JsonField
    private String lng;
    @JsonField
    private String lat;
    @JsonField
    private String juli;

    /**
     * Starts as an empty string rather than null, so an instance parsed from JSON without this key
     * still serializes it as ""; a JSON null in the input replaces it with null.
     */
    @JsonField
    private String headimg="";

    /**
     * Held as a long and read with getValueAsLong, unlike the other numeric fields, which are int.
     */
    @JsonField
    private long servgrade = 0;

    public long getServgrade() {
        return servgrade;
    }

    public void setServgrade(long servgrade) {
        this.servgrade = servgrade;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    @JsonField
    private int suserage=0;

    /**
     * Like headimg, starts empty, so the mapper writes "company":"" when the key was absent from
     * parsed input and leaves it out only after setCompany(null).
     */
    @JsonField
    private String company="";

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getSuserage() {
        return suserage;
    }

    public void setSuserage(int suserage) {
        this.suserage = suserage;
    }

    public void setJuli(String juli) {
        this.juli = juli;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setServaddress(String servaddress) {
        this.servaddress = servaddress;
    }

    public void setServid(int servid) {
        this.servid = servid;
    }

    public void setServtype(String servtype) {
        this.servtype = servtype;
    }

    public void setServtypename(String servtypename) {
        this.servtypename = servtypename;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getJuli() {
        return juli;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getName() {
        return name;
    }

    public String getServaddress() {
        return servaddress;
    }

    public int getServid() {
        return servid;
    }

    public String getServtype() {
        return servtype;
    }

    public String getServtypename() {
        return servtypename;
    }

    public int getStatus() {
        return status;
    }

    public int getUserid() {
        return userid;
    }
}
