/*
 * Holds a list of ServiceTypeEntity values together with the common ParentBean fields, and is read
 * and written by ServiceTypeBean$$JsonObjectMapper.
 */
package com.alrivel.leistime.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.alrivel.leistime.entity.ent.ServiceTypeEntity;

import java.util.List;

/**
 * 服务类型列表
 *
 */
@JsonObject
public class ServiceTypeBean extends ParentBean {

	/**
	 * Left null when "data" is missing or is not a JSON array.
	 */
	@JsonField
    private List<ServiceTypeEntity> data;

    public void setData(List<ServiceTypeEntity> data) {
      this.data = data;
    }

    public List<ServiceTypeEntity> getData() {
      return data;
    }

}
