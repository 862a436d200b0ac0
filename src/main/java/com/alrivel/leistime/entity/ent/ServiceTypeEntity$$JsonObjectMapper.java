/*
 * Converts ServiceTypeEntity to and from JSON with Jackson's streaming API, in the same way
 * ServiceInfo's mapper does. parse returns null for any value that is not an object and otherwise
 * hands each field to parseField, which sets grpdictid and grpdictname and ignores other names.
 * serialize writes each of the two fields only when it is not null.
 */
package com.alrivel.leistime.entity.ent;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ServiceTypeEntity$$JsonObjectMapper extends JsonMapper<ServiceTypeEntity> {
  @Override
  public ServiceTypeEntity parse(JsonParser jsonParser) throws IOException {
    ServiceTypeEntity instance = new ServiceTypeEntity();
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
      // Skips any nested object or array so the loop resumes on the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ServiceTypeEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("grpdictid".equals(fieldName)) {
      // A JSON number is stored as its text, and a JSON null leaves the field null.
      instance.setGrpdictid(jsonParser.getValueAsString(null));
    } else if ("grpdictname".equals(fieldName)) {
      instance.setGrpdictname(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ServiceTypeEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false the caller owns the enclosing braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getGrpdictid() != null) {
      jsonGenerator.writeStringField("grpdictid", object.getGrpdictid());
    }
    if (object.getGrpdictname() != null) {
      jsonGenerator.writeStringField("grpdictname", object.getGrpdictname());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  public void ensureParent() {
  }
}
