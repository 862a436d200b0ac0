/*
 * Maps ServiceTypeBean to and from JSON on top of Jackson's token stream. parse expects an object,
 * advances through its keys and lets parseField fill the "data" list with ServiceTypeEntity
 * values, while other keys are handled by the ParentBean mapper held in a static field. serialize
 * writes the "data" array, then the parent's fields, opening and closing the object only when
 * asked.
 */
package com.alrivel.leistime.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.JsonMapperLoaderImpl;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.alrivel.leistime.entity.ent.ServiceTypeEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ServiceTypeBean$$JsonObjectMapper extends JsonMapper<ServiceTypeBean> {
  private static JsonMapper<ParentBean> parentObjectMapper = JsonMapperLoaderImpl.COM_ALRIVEL_LEISTIME_ENTITY_PARENTBEAN__JSONOBJECTMAPPER;

  @Override
  public ServiceTypeBean parse(JsonParser jsonParser) throws IOException {
    ServiceTypeBean Instance = new ServiceTypeBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as a bare string is skipped, and null is returned in place of the
    // bean.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      Instance = null;
    } else {
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        String Fieldname = jsonParser.getCurrentName();
        jsonParser.nextToken();
        // The parser now points at the field's value, which is the position parseField expects.
        parseField(Instance, Fieldname, jsonParser);
        jsonParser.skipChildren();
      }
    }
    return Instance;
  }

  @Override
  public void parseField(ServiceTypeBean objInstance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
      		ArrayList<ServiceTypeEntity> list = new ArrayList<ServiceTypeEntity>();
			while (jsonParser.nextToken() != JsonToken.END_ARRAY){
				// Each array element goes to the ServiceTypeEntity mapper, and its result, null
				// included, is added in order.
				ServiceTypeEntity item = JsonMapperLoaderImpl.COM_ALRIVEL_LEISTIME_ENTITY_ENT_SERVICETYPEENTITY__JSONOBJECTMAPPER.parse(jsonParser);
				list.add(item);
			}
        	objInstance.setData(list);
      } else {
        objInstance.setData(null);
      }
    } else {
      // Every key other than "data" is left for the parent mapper to recognize or ignore.
      parentObjectMapper.parseField(objInstance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ServiceTypeBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) jsonGenerator.writeStartObject();
		List<ServiceTypeEntity> list = object.getData(); 
		if(list!=null){
			jsonGenerator.writeFieldName("data");
			jsonGenerator.writeStartArray();
			
			for(ServiceTypeEntity item : list){
				if(item!=null){
					// Null items are skipped, so fewer elements can be written than the list
					// holds.
					JsonMapperLoaderImpl.COM_ALRIVEL_LEISTIME_ENTITY_ENT_SERVICETYPEENTITY__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
    // With writeStartAndEnd false, the parent adds its fields inside this object rather than
    // opening a new one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) jsonGenerator.writeEndObject();
  }
  
  public void ensureParent() {
	  // Fills the static field again from the same loader constant when it is null.
	  if(parentObjectMapper==null){parentObjectMapper = JsonMapperLoaderImpl.COM_ALRIVEL_LEISTIME_ENTITY_PARENTBEAN__JSONOBJECTMAPPER;}
  }
}
