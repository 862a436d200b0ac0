/*
 * Reads and writes MyPayBean JSON through Jackson streaming calls. parse loops over the fields of
 * one object and passes each to parseField. parseField builds the data list from MyPayInfo items
 * and leaves every other field to the ParentBean mapper. serialize emits data first and then the
 * parent's fields.
 */
package com.alrivel.leistime.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.JsonMapperLoaderImpl;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.alrivel.leistime.entity.ent.MyPayInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MyPayBean$$JsonObjectMapper extends JsonMapper<MyPayBean> {

  /**
   * Shared static mapper for the fields declared in ParentBean; ensureParent restores it when it
   * is null.
   */
  private static JsonMapper<ParentBean> parentObjectMapper = JsonMapperLoaderImpl.COM_ALRIVEL_LEISTIME_ENTITY_PARENTBEAN__JSONOBJECTMAPPER;

  @Override
  public MyPayBean parse(JsonParser jsonParser) throws IOException {
    MyPayBean instance = new MyPayBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that does not start an object is skipped whole and returns null instead of an
    // instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Advances from the field name to its value before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MyPayBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MyPayInfo> list = new ArrayList<MyPayInfo>();
        // Each element goes to the MyPayInfo mapper until the closing bracket; an empty array
        // leaves an empty list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          MyPayInfo item = JsonMapperLoaderImpl.COM_ALRIVEL_LEISTIME_ENTITY_ENT_MYPAYINFO__JSONOBJECTMAPPER.parse(jsonParser);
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
  public void serialize(MyPayBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<MyPayInfo> list = object.getData();
    // A null list writes no data key at all, and null elements are left out, so three entries with
    // one null give a two-item array.
    if (list != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();

      for (MyPayInfo item : list) {
        if (item != null) {
          JsonMapperLoaderImpl.COM_ALRIVEL_LEISTIME_ENTITY_ENT_MYPAYINFO__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  public void ensureParent() {
    if (parentObjectMapper == null) {
      parentObjectMapper = JsonMapperLoaderImpl.COM_ALRIVEL_LEISTIME_ENTITY_PARENTBEAN__JSONOBJECTMAPPER;
    }
  }
}
