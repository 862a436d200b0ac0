/*
 * Converts PingLunEntity to and from JSON for LoganSquare with Jackson's streaming parser and
 * generator. parse requires an object, then passes each key and its value to parseField and skips
 * any nested content left behind. parseField fills the eight known keys and ignores all others.
 * serialize writes the four int fields every time and writes the four string fields only when they
 * are non-null.
 */
package com.alrivel.leistime.entity.ent;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PingLunEntity$$JsonObjectMapper extends JsonMapper<PingLunEntity> {
    
    
    /**
     * Does nothing: PingLunEntity extends no other class, so there is no parent mapper to prepare.
     */
    public void ensureParent() {
      
    }
    
    public PingLunEntity parse(JsonParser jsonParser) throws IOException {
        PingLunEntity instance = new PingLunEntity();
        if (jsonParser.getCurrentToken() == null) {
          jsonParser.nextToken();
        }
        // A value that is not an object gives null rather than an empty comment.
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
    
      /**
       * A JSON null for headimg or username sets the field to null, replacing its "" default,
       * while a missing key keeps "". {"star":"4"} sets star to 4, because getValueAsInt parses
       * numeric text.
       */
      public void parseField(PingLunEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("created".equals(fieldName)) {
        instance.setCreated(jsonParser.getValueAsString(null));
      }
      else if ("descript".equals(fieldName)) {
        instance.setDescript(jsonParser.getValueAsString(null));
      }
      else if ("headimg".equals(fieldName)) {
        instance.setHeadimg(jsonParser.getValueAsString(null));
      }
      else if ("id".equals(fieldName)) {
        instance.setId(jsonParser.getValueAsInt());
      }
      else if ("star".equals(fieldName)) {
        instance.setStar(jsonParser.getValueAsInt());
      }
      else if ("suserid".equals(fieldName)) {
        instance.setSuserid(jsonParser.getValueAsInt());
      }
      else if ("userid".equals(fieldName)) {
        instance.setUserid(jsonParser.getValueAsInt());
      }
      else if ("username".equals(fieldName)) {
        instance.setUsername(jsonParser.getValueAsString(null));
      }
          
      }
    
      public void serialize(PingLunEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
          jsonGenerator.writeStartObject();
        }
        if (object.getCreated() != null) {
          jsonGenerator.writeStringField("created", object.getCreated());
        }
        if (object.getDescript() != null) {
          jsonGenerator.writeStringField("descript", object.getDescript());
        }
        // headimg and username start as "", so a fresh entity still writes them as empty strings.
        // Only an explicit null leaves them out.
        if (object.getHeadimg() != null) {
          jsonGenerator.writeStringField("headimg", object.getHeadimg());
        }
        jsonGenerator.writeNumberField("id", object.getId());
        jsonGenerator.writeNumberField("star", object.getStar());
        jsonGenerator.writeNumberField("suserid", object.getSuserid());
        jsonGenerator.writeNumberField("userid", object.getUserid());
        if (object.getUsername() != null) {
          jsonGenerator.writeStringField("username", object.getUsername());
        }
        if (writeStartAndEnd) {
          jsonGenerator.writeEndObject();
        }
      }
    
}
