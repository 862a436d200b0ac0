/*
 * Carries a list of PingLunEntity records alongside the common ParentBean fields, and is filled
 * and written by PingLunListBean$$JsonObjectMapper.
 */
package com.alrivel.leistime.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.alrivel.leistime.entity.ent.PingLunEntity;

import java.util.List;

/**
 * 评论列表解析类
 *
 */
@JsonObject
public class PingLunListBean extends ParentBean {
	
	/**
	 * Stays null when the JSON has no "data" key or gives it a non-array value.
	 */
	@JsonField
    private List<PingLunEntity> data;

    public void setData(List<PingLunEntity> data) {
      this.data = data;
    }

    public List<PingLunEntity> getData() {
      return data;
    }
    
}
