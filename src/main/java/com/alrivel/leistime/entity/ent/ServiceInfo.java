/*
 * Holds one service record that is filled from JSON by ServiceInfo$$JsonObjectMapper and passed
 * between Android components as a Parcelable. The mapper creates instances through the public
 * no-argument constructor and then sets each field through its setter. writeToParcel and the
 * Parcel constructor move the same fields in one fixed order, and CREATOR is how Android rebuilds
 * an instance from a Parcel. Most string fields start as an empty string, but mobile and
 * showmobile start as null, so they are left out of serialized JSON until they are set.
 */
package com.alrivel.leistime.entity.ent;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ServiceInfo implements Parcelable {
    /**
     * An empty-string default, unlike null, is written by the mapper's serialize even when the
     * JSON never supplied the field.
     */
    @JsonField
    private String headimg = "";//住户头像url
    @JsonField
    private int servtimes;//服务时间   单位：分钟
    /**
     * mobile and showmobile have no initializer, so they stay null unless parsing or a setter
     * gives them a value.
     */
    @JsonField
    private String mobile;//电话
    @JsonField
    private String showmobile;//显示电话

    /**
     * The only long field, so it is parceled with writeLong and readLong while the other numbers
     * use int.
     */
    @JsonField
    private long servgrade;//	服务评分（5分制）
    @JsonField
    private int servcommcnt;//		已评价次数
    @JsonField
    private String age = "";
    @JsonField
    private String company = "";
    @JsonField
    private String begintime = "";//	服务开始时间  yyyy-mm-dd hh:mi:ss
    @JsonField
    private String descript = "";//	描述
    @JsonField
    private String endtime = "";//服务结束时间  yyyy-mm-dd hh:mi:ss
    @JsonField
    private String juli = "";//距离（*10-1km）
    @JsonField
    private int limittime;//		限制服务时间  （不能大于多少个小时，小时）
    @JsonField
    private String name = "";//姓名
    @JsonField
    private int overtimefee;//		超时后收取的费用  （服务使用人超过多少个小时后需要按此金额计费）
    @JsonField
    private String servaddress = "";//	服务地址
    @JsonField
    private int servdistn;//		服务范围  KM
    @JsonField
    private int servfee;//		服务收费   单位：元
    @JsonField
    private int servid;//		服务编号
    @JsonField
    private String servtype = "";//	服务类型
    @JsonField
    private String servtypename = "";//	服务类型名称
    @JsonField
    private String servweek = "";//	服务时段   1-7       1代表周日      2-7周二到周日
    @JsonField
    private int status;//		服务状态  1 开通 2关闭
    @JsonField
    private int suserid;//服务人员信息编号


    public int getServtimes() {
        return servtimes;
    }

    public void setServtimes(int servtimes) {
        this.servtimes = servtimes;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getShowmobile() {
        return showmobile;
    }

    public void setShowmobile(String showmobile) {
        this.showmobile = showmobile;
    }

    public long getServgrade() {
        return servgrade;
    }

    public void setServgrade(long servgrade) {
        this.servgrade = servgrade;
    }

    public int getServcommcnt() {
        return servcommcnt;
    }

    public void setServcommcnt(int servcommcnt) {
        this.servcommcnt = servcommcnt;
    }

    public String getHeadimg() {
        return headimg;
    }

    /**
     * Accepts null without checks; the mapper passes null here for a JSON null, which overwrites
     * the empty default.
     */
    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setJuli(String juli) {
        this.juli = juli;
    }

    public void setLimittime(int limittime) {
        this.limittime = limittime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOvertimefee(int overtimefee) {
        this.overtimefee = overtimefee;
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

    public void setServid(int servid) {
        this.servid = servid;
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

    public void setSuserid(int suserid) {
        this.suserid = suserid;
    }

    public String getBegintime() {
        return begintime;
    }

    public String getDescript() {
        return descript;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getJuli() {
        return juli;
    }

    public int getLimittime() {
        return limittime;
    }

    public String getName() {
        return name;
    }

    public int getOvertimefee() {
        return overtimefee;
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

    public int getServid() {
        return servid;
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

    public int getSuserid() {
        return suserid;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * Returns 0 because the parcel holds only strings and numbers and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order differs from the field declaration order and must match the read order in
     * the Parcel constructor exactly, since a Parcel is read back by position. Each string goes
     * through writeString, which also accepts null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.headimg);
        dest.writeString(this.age);
        dest.writeString(this.company);
        dest.writeString(this.begintime);
        dest.writeString(this.descript);
        dest.writeString(this.endtime);
        dest.writeString(this.juli);
        dest.writeInt(this.limittime);
        dest.writeString(this.name);
        dest.writeInt(this.overtimefee);
        dest.writeString(this.servaddress);
        dest.writeInt(this.servdistn);
        dest.writeInt(this.servfee);
        dest.writeInt(this.servtimes);
        dest.writeInt(this.servid);
        dest.writeLong(this.servgrade);
        dest.writeInt(this.servcommcnt);
        dest.writeString(this.servtype);
        dest.writeString(this.servtypename);
        dest.writeString(this.servweek);
        dest.writeInt(this.status);
        dest.writeInt(this.suserid);
        dest.writeString(this.mobile);
        dest.writeString(this.showmobile);
    }

    /**
     * Needed by the mapper's parse, which builds an empty instance and fills it field by field;
     * field initializers still apply.
     */
    public ServiceInfo() {
    }

    /**
     * Reads in the same order writeToParcel writes. If two int reads were swapped, such as
     * servtimes and servid, both values would be exchanged silently; a string read put where an
     * int was written would shift every later value.
     */
    protected ServiceInfo(Parcel in) {
        this.headimg = in.readString();
        this.age = in.readString();
        this.company = in.readString();
        this.begintime = in.readString();
        this.descript = in.readString();
        this.endtime = in.readString();
        this.juli = in.readString();
        this.limittime = in.readInt();
        this.name = in.readString();
        this.overtimefee = in.readInt();
        this.servaddress = in.readString();
        this.servdistn = in.readInt();
        this.servfee = in.readInt();
        this.servtimes = in.readInt();
        this.servid = in.readInt();
        // Must stay a readLong at this point, matching writeLong; reading an int here would leave
        // the following reads misaligned.
        this.servgrade = in.readLong();
        this.servcommcnt = in.readInt();
        this.servtype = in.readString();
        this.servtypename = in.readString();
        this.servweek = in.readString();
        this.status = in.readInt();
        this.suserid = in.readInt();
        this.mobile = in.readString();
        this.showmobile = in.readString();
    }

    /**
     * Android looks up this static field by name to unmarshal ServiceInfo objects, and it
     * delegates to the Parcel constructor.
     */
    public static final Creator<ServiceInfo> CREATOR = new Creator<ServiceInfo>() {
        @Override
        public ServiceInfo createFromParcel(Parcel source) {
            return new ServiceInfo(source);
        }

        @Override
        public ServiceInfo[] newArray(int size) {
            // The returned array is only allocated, so each slot is null until it is filled.
            return new ServiceInfo[size];
        }
    };
}
