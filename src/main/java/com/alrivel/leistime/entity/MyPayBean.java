/*
 * JSON bean that adds, on top of ParentBean's fields, a data key holding a list of MyPayInfo
 * entries, read and written by its paired mapper.
 */
package com.alrivel.leistime.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.alrivel.leistime.entity.ent.MyPayInfo;

import java.util.List;

@JsonObject
public class MyPayBean  extends ParentBean {


    @JsonField
    private List<MyPayInfo> data;


    public void setData(List<MyPayInfo> data) {
        this.data = data;
    }

    public List<MyPayInfo> getData() {
        return data;
    }
}
