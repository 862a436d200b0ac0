package com.alrivel.suipian.greendao;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads an AppUser from a Jackson token stream and writes one back. The local id is neither read
 * nor written.
 */
public final class AppUser$$JsonObjectMapper extends JsonMapper<AppUser> {
  @Override
  public AppUser parse(JsonParser jsonParser) throws IOException {
    AppUser instance = new AppUser();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, including JSON null, returns null. An array is skipped whole first.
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
  public void parseField(AppUser instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Other keys, including "id", are ignored. A numeric userid or status arrives as its text;
    // JSON null or a non-scalar value sets the field to null.
    if ("userid".equals(fieldName)) {
      instance.setUserid(jsonParser.getValueAsString(null));
    } else if ("mobile".equals(fieldName)) {
      instance.setMobile(jsonParser.getValueAsString(null));
    } else if ("nickname".equals(fieldName)) {
      instance.setNickname(jsonParser.getValueAsString(null));
    } else if ("headimg".equals(fieldName)) {
      instance.setHeadimg(jsonParser.getValueAsString(null));
    } else if ("status".equals(fieldName)) {
      instance.setStatus(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(AppUser object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out, not written as JSON null.
    if (object.getUserid() != null) {
      jsonGenerator.writeStringField("userid", object.getUserid());
    }
    if (object.getMobile() != null) {
      jsonGenerator.writeStringField("mobile", object.getMobile());
    }
    if (object.getNickname() != null) {
      jsonGenerator.writeStringField("nickname", object.getNickname());
    }
    if (object.getHeadimg() != null) {
      jsonGenerator.writeStringField("headimg", object.getHeadimg());
    }
    if (object.getStatus() != null) {
      jsonGenerator.writeStringField("status", object.getStatus());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  public void ensureParent() {
  }
}
