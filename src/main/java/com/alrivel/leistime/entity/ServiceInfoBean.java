/*
 * Holds a list of ServiceInfo items on top of the shared ParentBean fields, and is mapped to JSON
 * by ServiceInfoBean$$JsonObjectMapper.
 */
package com.alrivel.leistime.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.alrivel.leistime.entity.ent.ServiceInfo;

import java.util.List;

/**
 * 服务信息列表
 *
 */
@JsonObject
public class ServiceInfoBean extends ParentBean {

	/**
	 * Is null unless the JSON supplies "data" as an array; an empty array gives an empty list.
	 */
	@JsonField
    private List<ServiceInfo> data;

    public void setData(List<ServiceInfo> data) {
      this.data = data;
    }

    public List<ServiceInfo> getData() {
      return data;
    }

}
