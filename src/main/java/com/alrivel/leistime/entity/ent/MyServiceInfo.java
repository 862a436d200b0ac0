/*
 * Holds one service record that is read from JSON through MyServiceInfo$$JsonObjectMapper and
 * passed between Android components as a Parcelable. Each of the twenty-two @JsonField fields has
 * a plain getter and setter, and the mapper reaches each one under a JSON key equal to the field
 * name. writeToParcel and the Parcel constructor copy the same twenty-two values in the same
 * sequence. CREATOR routes Parcel data into that constructor.
 */
package com.alrivel.leistime.entity.ent;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * 官能 - 服务类型(后管)
 * 包含所需要使用到的json字段
 */
@JsonObject
public class MyServiceInfo implements Parcelable {

    @JsonField
    private String begintime;
    @JsonField
    private String created;
    @JsonField
    private String descript;
    @JsonField
    private String endtime;
    @JsonField
    private int id;
    /**
     * Latitude and longitude are kept as strings exactly as received, so a caller that needs
     * numbers must parse them.
     */
    @JsonField
    private String lat;// 纬度
    @JsonField
    private int limittime;
    @JsonField
    private String lng;//经度
    @JsonField
    private int overtimefee;
    @JsonField
    private String remark;
    @JsonField
    private String servaddress;
    @JsonField
    private int servdistn;
    @JsonField
    private int servfee;
    @JsonField
    private int servtimes;
    @JsonField
    private String servtype;
    @JsonField
    private String servtypename;
    @JsonField
    private String servweek;
    /**
     * The -1 survives only when the JSON has no status key; an explicit JSON null becomes 0 in the
     * mapper. A fresh instance parcels and serializes with -1.
     */
    @JsonField
    private int status = -1;
    @JsonField
    private String updated;
    @JsonField
    private int userid;
    /**
     * Unlike the other counters this is a long. The mapper reads it with getValueAsLong and the
     * parcel uses writeLong and readLong, so all of these must change together if the type
     * changes.
     */
    @JsonField
    private long servgrade = 0;//官能综合评分
    @JsonField
    private int servcommcnt;//官能评分次数

    public int getServcommcnt() {
        return servcommcnt;
    }

    public void setServcommcnt(int servcommcnt) {
        this.servcommcnt = servcommcnt;
    }

    public long getServgrade() {
        return servgrade;
    }

    public void setServgrade(long servgrade) {
        this.servgrade = servgrade;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLimittime(int limittime) {
        this.limittime = limittime;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setOvertimefee(int overtimefee) {
        this.overtimefee = overtimefee;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setServaddress(String servaddress) {
        this.servaddress = servaddress;
    }

    public void setServdistn(int servdistn) {
        this.servdistn = servdistn;
    }

    public void setServfee(int servfee) {
        this.servfee = servfee;
    }

    public void setServtimes(int servtimes) {
        this.servtimes = servtimes;
    }

    public void setServtype(String servtype) {
        this.servtype = servtype;
    }

    public void setServtypename(String servtypename) {
        this.servtypename = servtypename;
    }

    public void setServweek(String servweek) {
        this.servweek = servweek;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getBegintime() {
        return begintime;
    }

    public String getCreated() {
        return created;
    }

    public String getDescript() {
        return descript;
    }

    public String getEndtime() {
        return endtime;
    }

    public int getId() {
        return id;
    }

    public String getLat() {
        return lat;
    }

    public int getLimittime() {
        return limittime;
    }

    public String getLng() {
        return lng;
    }

    public int getOvertimefee() {
        return overtimefee;
    }

    public String getRemark() {
        return remark;
    }

    public String getServaddress() {
        return servaddress;
    }

    public int getServdistn() {
        return servdistn;
    }

    public int getServfee() {
        return servfee;
    }

    public int getServtimes() {
        return servtimes;
    }

    public String getServtype() {
        return servtype;
    }

    public String getServtypename() {
        return servtypename;
    }

    public String getServweek() {
        return servweek;
    }

    public int getStatus() {
        return status;
    }

    public String getUpdated() {
        return updated;
    }

    public int getUserid() {
        return userid;
    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order and types here form the parcel layout, and the Parcel constructor reads the same
     * sequence back. Adding, removing or reordering a value must be mirrored there, or every later
     * value lands in the wrong field. servgrade and servcommcnt sit at the end, out of declaration
     * order, and need the same position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it, so null strings survive the round
        // trip.
        dest.writeString(this.begintime);
        dest.writeString(this.created);
        dest.writeString(this.descript);
        dest.writeString(this.endtime);
        dest.writeInt(this.id);
        dest.writeString(this.lat);
        dest.writeInt(this.limittime);
        dest.writeString(this.lng);
        dest.writeInt(this.overtimefee);
        dest.writeString(this.remark);
        dest.writeString(this.servaddress);
        dest.writeInt(this.servdistn);
        dest.writeInt(this.servfee);
        dest.writeInt(this.servtimes);
        dest.writeString(this.servtype);
        dest.writeString(this.servtypename);
        dest.writeString(this.servweek);
        dest.writeInt(this.status);
        dest.writeString(this.updated);
        dest.writeInt(this.userid);
        dest.writeLong(this.servgrade);
        dest.writeInt(this.servcommcnt);
    }

    /**
     * The JSON mapper uses this no-argument constructor and then fills the fields through the
     * setters.
     */
    public MyServiceInfo() {
    }

    /**
     * The field initializers run first, so status briefly holds -1 and servgrade holds 0. Every
     * value is then overwritten in the order writeToParcel wrote them.
     */
    protected MyServiceInfo(Parcel in) {
        this.begintime = in.readString();
        this.created = in.readString();
        this.descript = in.readString();
        this.endtime = in.readString();
        this.id = in.readInt();
        this.lat = in.readString();
        this.limittime = in.readInt();
        this.lng = in.readString();
        this.overtimefee = in.readInt();
        this.remark = in.readString();
        this.servaddress = in.readString();
        this.servdistn = in.readInt();
        this.servfee = in.readInt();
        this.servtimes = in.readInt();
        this.servtype = in.readString();
        this.servtypename = in.readString();
        this.servweek = in.readString();
        this.status = in.readInt();
        this.updated = in.readString();
        this.userid = in.readInt();
        this.servgrade = in.readLong();
        this.servcommcnt = in.readInt();
    }

    /**
     * Android finds this static field by the name CREATOR and uses it to rebuild instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<MyServiceInfo> CREATOR = new Parcelable.Creator<MyServiceInfo>() {
        @Override
        public MyServiceInfo createFromParcel(Parcel source) {
            return new MyServiceInfo(source);
        }

        @Override
        public MyServiceInfo[] newArray(int size) {
            return new MyServiceInfo[size];
        }
    };
}
