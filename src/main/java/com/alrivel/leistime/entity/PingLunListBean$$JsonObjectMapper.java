/*
 * Converts PingLunListBean to and from JSON by walking Jackson tokens. parse reads one JSON object
 * and passes each field to parseField, which builds the "data" list from PingLunEntity elements
 * and sends every other key to the shared ParentBean mapper. serialize writes the "data" array
 * first and then the parent's fields into the same flat object.
 */
package com.alrivel.leistime.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.JsonMapperLoaderImpl;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.alrivel.leistime.entity.ent.PingLunEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PingLunListBean$$JsonObjectMapper extends JsonMapper<PingLunListBean> {
  private static JsonMapper<ParentBean> parentObjectMapper = JsonMapperLoaderImpl.COM_ALRIVEL_LEISTIME_ENTITY_PARENTBEAN__JSONOBJECTMAPPER;

  @Override
  public PingLunListBean parse(JsonParser jsonParser) throws IOException {
    PingLunListBean Instance = new PingLunListBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A value that is not an object, such as null or an array, is skipped whole, and the result
      // is null rather than an empty bean.
      jsonParser.skipChildren();
      Instance = null;
    } else {
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        String Fieldname = jsonParser.getCurrentName();
        jsonParser.nextToken();
        parseField(Instance, Fieldname, jsonParser);
        // Steps past a nested value that the field handler left unread. After a parsed "data"
        // array the parser already sits on END_ARRAY, so this does nothing.
        jsonParser.skipChildren();
      }
    }
    return Instance;
  }

  @Override
  public void parseField(PingLunListBean objInstance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
      		ArrayList<PingLunEntity> list = new ArrayList<PingLunEntity>();
			while (jsonParser.nextToken() != JsonToken.END_ARRAY){
				// Whatever the element mapper returns is appended, so [{...},{...}] yields a
				// two-item list.
				PingLunEntity item = JsonMapperLoaderImpl.COM_ALRIVEL_LEISTIME_ENTITY_ENT_PINGLUNENTITY__JSONOBJECTMAPPER.parse(jsonParser);
				list.add(item);
			}
        	objInstance.setData(list);
      } else {
        objInstance.setData(null);
      }
    } else {
      parentObjectMapper.parseField(objInstance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PingLunListBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) jsonGenerator.writeStartObject();
		List<PingLunEntity> list = object.getData(); 
		// A null list leaves the "data" key out entirely instead of writing null.
		if(list!=null){
			jsonGenerator.writeFieldName("data");
			jsonGenerator.writeStartArray();
			
			for(PingLunEntity item : list){
				// Null entries are dropped, so the list [a, null] is written as a one-element
				// array.
				if(item!=null){
					JsonMapperLoaderImpl.COM_ALRIVEL_LEISTIME_ENTITY_ENT_PINGLUNENTITY__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
    // Passing false makes the parent write only its fields into the object opened above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) jsonGenerator.writeEndObject();
  }
  
  public void ensureParent() {
	  if(parentObjectMapper==null){parentObjectMapper = JsonMapperLoaderImpl.COM_ALRIVEL_LEISTIME_ENTITY_PARENTBEAN__JSONOBJECTMAPPER;}
  }
}
