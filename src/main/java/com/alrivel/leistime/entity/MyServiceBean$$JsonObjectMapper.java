/*
 * Maps MyServiceBean to and from JSON using Jackson's token stream. Within one object, parse sends
 * each field to parseField. parseField fills data from an array of MyServiceInfo items and lets
 * the ParentBean mapper handle the rest. serialize writes data and then appends the parent's
 * fields.
 */
package com.alrivel.leistime.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.JsonMapperLoaderImpl;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.alrivel.leistime.entity.ent.MyServiceInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MyServiceBean$$JsonObjectMapper extends JsonMapper<MyServiceBean> {

  /**
   * Static, so all MyServiceBean mappers share one parent mapper; ensureParent fills it in if it
   * is null.
   */
  private static JsonMapper<ParentBean> parentObjectMapper = JsonMapperLoaderImpl.COM_ALRIVEL_LEISTIME_ENTITY_PARENTBEAN__JSONOBJECTMAPPER;

  @Override
  public MyServiceBean parse(JsonParser jsonParser) throws IOException {
    MyServiceBean instance = new MyServiceBean();
    // When called at the start of a stream, the parser has no token yet and is moved onto the
    // first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren jumps past any nested value that parseField did not consume, which keeps the
      // loop aligned on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MyServiceBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // Only an array fills data; null or any other value sets it to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MyServiceInfo> list = new ArrayList<MyServiceInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          MyServiceInfo item = JsonMapperLoaderImpl.COM_ALRIVEL_LEISTIME_ENTITY_ENT_MYSERVICEINFO__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.setData(list);
      } else {
        instance.setData(null);
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(MyServiceBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<MyServiceInfo> list = object.getData();
    if (list != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();

      for (MyServiceInfo item : list) {
        if (item != null) {
          JsonMapperLoaderImpl.COM_ALRIVEL_LEISTIME_ENTITY_ENT_MYSERVICEINFO__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // Called with false, so the inherited fields join the open object rather than forming a nested
    // one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  /**
   * Restores the shared parent mapper when the static field is null.
   */
  public void ensureParent() {
    if (parentObjectMapper == null) {
      parentObjectMapper = JsonMapperLoaderImpl.COM_ALRIVEL_LEISTIME_ENTITY_PARENTBEAN__JSONOBJECTMAPPER;
    }
  }
}
