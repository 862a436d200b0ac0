/*
 * Carries the inherited ParentBean fields plus a data list of MyServiceInfo entries, which
 * MyServiceBean$$JsonObjectMapper reads from and writes to the data key.
 */
package com.alrivel.leistime.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.alrivel.leistime.entity.ent.MyServiceInfo;

import java.util.List;

@JsonObject
public class MyServiceBean  extends ParentBean{
    @JsonField
    private List<MyServiceInfo> data;

    public void setData(List<MyServiceInfo> data) {
        this.data = data;
    }

    public List<MyServiceInfo> getData() {
        return data;
    }
}
