/*
 * Reads and writes ServiceInfoBean as JSON through Jackson's streaming parser and generator. parse
 * opens one object and routes each key through parseField: "data" becomes a list of ServiceInfo
 * parsed element by element, and any other key goes to the ParentBean mapper. serialize mirrors
 * this by emitting "data" and then the parent's fields, and both paths depend on
 * parentObjectMapper being set.
 */
package com.alrivel.leistime.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.JsonMapperLoaderImpl;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.alrivel.leistime.entity.ent.ServiceInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ServiceInfoBean$$JsonObjectMapper extends JsonMapper<ServiceInfoBean> {
  /**
   * Static and shared, so parent keys and "data" live side by side in one object instead of in a
   * nested one.
   */
  private static JsonMapper<ParentBean> parentObjectMapper = JsonMapperLoaderImpl.COM_ALRIVEL_LEISTIME_ENTITY_PARENTBEAN__JSONOBJECTMAPPER;

  @Override
  public ServiceInfoBean parse(JsonParser jsonParser) throws IOException {
    ServiceInfoBean Instance = new ServiceInfoBean();
    if (jsonParser.getCurrentToken() == null) {
      // A parser that has not been advanced has no current token yet, so one step moves it onto
      // the value.
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      Instance = null;
    } else {
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        String Fieldname = jsonParser.getCurrentName();
        jsonParser.nextToken();
        parseField(Instance, Fieldname, jsonParser);
        // Discards any nested value that parseField did not consume, so the next loop turn starts
        // on a field name.
        jsonParser.skipChildren();
      }
    }
    return Instance;
  }

  @Override
  public void parseField(ServiceInfoBean objInstance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
      		ArrayList<ServiceInfo> list = new ArrayList<ServiceInfo>();
			while (jsonParser.nextToken() != JsonToken.END_ARRAY){
				ServiceInfo item = JsonMapperLoaderImpl.COM_ALRIVEL_LEISTIME_ENTITY_ENT_SERVICEINFO__JSONOBJECTMAPPER.parse(jsonParser);
				list.add(item);
			}
        	objInstance.setData(list);
      } else {
        // Any non-array value, for example "data": null, sets the list to null.
        objInstance.setData(null);
      }
    } else {
      parentObjectMapper.parseField(objInstance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ServiceInfoBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) jsonGenerator.writeStartObject();
		List<ServiceInfo> list = object.getData(); 
		// If the list is null, no "data" key is written at all.
		if(list!=null){
			jsonGenerator.writeFieldName("data");
			jsonGenerator.writeStartArray();
			
			for(ServiceInfo item : list){
				if(item!=null){
					JsonMapperLoaderImpl.COM_ALRIVEL_LEISTIME_ENTITY_ENT_SERVICEINFO__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) jsonGenerator.writeEndObject();
  }
  
  public void ensureParent() {
	  // Reloads the parent mapper from the loader if the static field is null; parse and serialize
	  // never call this themselves.
	  if(parentObjectMapper==null){parentObjectMapper = JsonMapperLoaderImpl.COM_ALRIVEL_LEISTIME_ENTITY_PARENTBEAN__JSONOBJECTMAPPER;}
  }
}
