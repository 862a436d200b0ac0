package com.alrivel.leistime.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * LoganSquare mapper for ParentBean. The subclass mappers send every key other than "data" to
 * parseField here, and call serialize with writeStartAndEnd false to add status and msg.
 */
public final class ParentBean$$JsonObjectMapper extends JsonMapper<ParentBean> {
  @Override
  public ParentBean parse(JsonParser jsonParser) throws IOException {
    ParentBean instance = new ParentBean();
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
      // Skips a nested value under a key this mapper does not read, such as "data".
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ParentBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A numeric string such as "0" gives 0; JSON null or non-numeric text also gives 0.
    if ("status".equals(fieldName)) {
      instance.setStatus(jsonParser.getValueAsInt());
    } else if ("msg".equals(fieldName)) {
      instance.setMsg(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ParentBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("status", object.getStatus());
    // A null msg is left out rather than written as JSON null.
    if (object.getMsg() != null) {
      jsonGenerator.writeStringField("msg", object.getMsg());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  public void ensureParent() {
  }
}
