/*
 * Converts HomeHotbean to and from JSON with Jackson's streaming parser and generator. parse walks
 * the fields of one object and hands each to parseField. That method reads the data array of
 * HotEntity items itself and passes every other field to the ParentBean mapper. serialize writes
 * data first, then the parent's fields inside the same object.
 */
package com.alrivel.leistime.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.JsonMapperLoaderImpl;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.alrivel.leistime.entity.ent.HotEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class HomeHotbean$$JsonObjectMapper extends JsonMapper<HomeHotbean> {

  /**
   * Static mapper for inherited fields, shared by all instances; ensureParent reloads it if it is
   * null.
   */
  private static JsonMapper<ParentBean> parentObjectMapper = JsonMapperLoaderImpl.COM_ALRIVEL_LEISTIME_ENTITY_PARENTBEAN__JSONOBJECTMAPPER;

  @Override
  public HomeHotbean parse(JsonParser jsonParser) throws IOException {
    HomeHotbean instance = new HomeHotbean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as null or an array, is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips whatever object or array value parseField left unread, so the next loop step lands
      // on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HomeHotbean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // A non-array value such as null sets data to null, while [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<HotEntity> list = new ArrayList<HotEntity>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          HotEntity item = JsonMapperLoaderImpl.COM_ALRIVEL_LEISTIME_ENTITY_ENT_HOTENTITY__JSONOBJECTMAPPER.parse(jsonParser);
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
  public void serialize(HomeHotbean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<HotEntity> list = object.getData();
    if (list != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();

      for (HotEntity item : list) {
        if (item != null) {
          JsonMapperLoaderImpl.COM_ALRIVEL_LEISTIME_ENTITY_ENT_HOTENTITY__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // Passing false makes the parent write its fields into this object without opening or closing
    // one of its own.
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
