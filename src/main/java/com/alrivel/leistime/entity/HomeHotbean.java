/*
 * JSON bean that adds a HotEntity list under the data key to the fields inherited from ParentBean.
 */
package com.alrivel.leistime.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.alrivel.leistime.entity.ent.HotEntity;

import java.util.List;

@JsonObject
public class HomeHotbean extends ParentBean {
	/**
	 * No-arg constructor that the mapper's parse uses.
	 */
	public HomeHotbean() {
	}

	@JsonField
	private List<HotEntity> data;

	public void setData(List<HotEntity> data) {
		this.data = data;
	}

	public List<HotEntity> getData() {
		return data;
	}

}
