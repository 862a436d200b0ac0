/*
 * Wraps a single ServiceTypeEntity reference given at construction, readable as a public field or
 * through getType.
 */
package com.alrivel.leistime.event;

import com.alrivel.leistime.entity.ent.ServiceTypeEntity;

public class SelectTypeEvent {
    public ServiceTypeEntity typeEntity;

	public SelectTypeEvent(ServiceTypeEntity typeEntity){
	    this.typeEntity = typeEntity;
	}
	
	public ServiceTypeEntity  getType(){
		return typeEntity;
	}
}
