package com.alrivel.leistime.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.JsonMapperLoaderImpl;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.alrivel.suipian.greendao.AppUser;

import java.io.IOException;

/**
 * LoganSquare mapper for UserInfoBean. It reads the "data" object through the AppUser mapper and
 * sends every other field to the ParentBean mapper.
 */
public final class UserInfoBean$$JsonObjectMapper extends JsonMapper<UserInfoBean> {

  private static JsonMapper<ParentBean> parentObjectMapper = JsonMapperLoaderImpl.COM_ALRIVEL_LEISTIME_ENTITY_PARENTBEAN__JSONOBJECTMAPPER;

  @Override
  public UserInfoBean parse(JsonParser jsonParser) throws IOException {
    UserInfoBean instance = new UserInfoBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, including JSON null, is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserInfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // The item mapper returns null for JSON null or any non-object value.
      instance.setData(JsonMapperLoaderImpl.COM_ALRIVEL_SUIPIAN_GREENDAO_APPUSER__JSONOBJECTMAPPER.parse(jsonParser));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(UserInfoBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null data leaves out the "data" key.
    if (object.getData() != null) {
      jsonGenerator.writeFieldName("data");
      JsonMapperLoaderImpl.COM_ALRIVEL_SUIPIAN_GREENDAO_APPUSER__JSONOBJECTMAPPER.serialize(object.getData(), jsonGenerator, true);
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
