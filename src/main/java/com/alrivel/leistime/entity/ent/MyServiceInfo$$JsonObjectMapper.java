/*
 * Converts MyServiceInfo to and from JSON for LoganSquare using Jackson's streaming parser and
 * generator. parse checks that the parser is on an object, then hands each key and its value to
 * parseField, which matches the key against a fixed set of names and calls the matching setter.
 * serialize goes the other way through the getters: it writes string fields only when they are
 * non-null and writes numeric fields every time. Neither method keeps state between calls; each
 * works only on the parser or generator it is given.
 */
package com.alrivel.leistime.entity.ent;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MyServiceInfo$$JsonObjectMapper extends JsonMapper<MyServiceInfo> {
    
    
    /**
     * Does nothing: MyServiceInfo extends no other class, so there is no parent mapper to prepare.
     */
    public void ensureParent() {
      
    }
    
    public MyServiceInfo parse(JsonParser jsonParser) throws IOException {
        MyServiceInfo instance = new MyServiceInfo();
        // A fresh parser has no current token yet, so it is advanced once. A parser that a caller
        // has already placed on START_OBJECT is used as it is.
        if (jsonParser.getCurrentToken() == null) {
          jsonParser.nextToken();
        }
        // Anything other than an object, such as a JSON null or an array, returns null rather than
        // an empty instance. skipChildren first moves past an array or object so the caller's
        // parser stays in step.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
          jsonParser.skipChildren();
          return null;
        }
        // Each pass starts on a FIELD_NAME token. Reading the name and then calling nextToken
        // leaves the parser on the value that parseField reads.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String fieldName = jsonParser.getCurrentName();
          jsonParser.nextToken();
    
          parseField(instance, fieldName, jsonParser);
          // An unknown key holding an object or array leaves the parser on its start token.
          // skipChildren jumps to the matching end so the next nextToken lands on the following
          // key. For scalar values it does nothing.
          jsonParser.skipChildren();
        }
        return instance;
      }
    
      /**
       * Keys are matched case-sensitively, and unknown keys are ignored. Strings use
       * getValueAsString(null), so a JSON null or a nested value gives null. Numbers parse numeric
       * text and fall back to 0. For example, {"status":null} sets status to 0, while a missing
       * status key keeps the entity's default of -1.
       */
      public void parseField(MyServiceInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("begintime".equals(fieldName)) {
        instance.setBegintime(jsonParser.getValueAsString(null));
      }
      else if ("created".equals(fieldName)) {
        instance.setCreated(jsonParser.getValueAsString(null));
      }
      else if ("descript".equals(fieldName)) {
        instance.setDescript(jsonParser.getValueAsString(null));
      }
      else if ("endtime".equals(fieldName)) {
        instance.setEndtime(jsonParser.getValueAsString(null));
      }
      else if ("id".equals(fieldName)) {
        instance.setId(jsonParser.getValueAsInt());
      }
      else if ("lat".equals(fieldName)) {
        instance.setLat(jsonParser.getValueAsString(null));
      }
      else if ("limittime".equals(fieldName)) {
        instance.setLimittime(jsonParser.getValueAsInt());
      }
      else if ("lng".equals(fieldName)) {
        instance.setLng(jsonParser.getValueAsString(null));
      }
      else if ("overtimefee".equals(fieldName)) {
        instance.setOvertimefee(jsonParser.getValueAsInt());
      }
      else if ("remark".equals(fieldName)) {
        instance.setRemark(jsonParser.getValueAsString(null));
      }
      else if ("servaddress".equals(fieldName)) {
        instance.setServaddress(jsonParser.getValueAsString(null));
      }
      else if ("servcommcnt".equals(fieldName)) {
        instance.setServcommcnt(jsonParser.getValueAsInt());
      }
      else if ("servdistn".equals(fieldName)) {
        instance.setServdistn(jsonParser.getValueAsInt());
      }
      else if ("servfee".equals(fieldName)) {
        instance.setServfee(jsonParser.getValueAsInt());
      }
      else if ("servgrade".equals(fieldName)) {
        // servgrade is the only key read as a long, which matches its long field.
        instance.setServgrade(jsonParser.getValueAsLong());
      }
      else if ("servtimes".equals(fieldName)) {
        instance.setServtimes(jsonParser.getValueAsInt());
      }
      else if ("servtype".equals(fieldName)) {
        instance.setServtype(jsonParser.getValueAsString(null));
      }
      else if ("servtypename".equals(fieldName)) {
        instance.setServtypename(jsonParser.getValueAsString(null));
      }
      else if ("servweek".equals(fieldName)) {
        instance.setServweek(jsonParser.getValueAsString(null));
      }
      else if ("status".equals(fieldName)) {
        instance.setStatus(jsonParser.getValueAsInt());
      }
      else if ("updated".equals(fieldName)) {
        instance.setUpdated(jsonParser.getValueAsString(null));
      }
      else if ("userid".equals(fieldName)) {
        instance.setUserid(jsonParser.getValueAsInt());
      }
          
      }
    
      /**
       * Passing false for writeStartAndEnd writes only the fields, for a caller that has already
       * opened the enclosing object.
       */
      public void serialize(MyServiceInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
          jsonGenerator.writeStartObject();
        }
        // A null string is left out entirely, so parsing the output leaves that field at its
        // default.
        if (object.getBegintime() != null) {
          jsonGenerator.writeStringField("begintime", object.getBegintime());
        }
        if (object.getCreated() != null) {
          jsonGenerator.writeStringField("created", object.getCreated());
        }
        if (object.getDescript() != null) {
          jsonGenerator.writeStringField("descript", object.getDescript());
        }
        if (object.getEndtime() != null) {
          jsonGenerator.writeStringField("endtime", object.getEndtime());
        }
        // Primitive fields have no null state and are always written, including zeros and the -1
        // default of status.
        jsonGenerator.writeNumberField("id", object.getId());
        if (object.getLat() != null) {
          jsonGenerator.writeStringField("lat", object.getLat());
        }
        jsonGenerator.writeNumberField("limittime", object.getLimittime());
        if (object.getLng() != null) {
          jsonGenerator.writeStringField("lng", object.getLng());
        }
        jsonGenerator.writeNumberField("overtimefee", object.getOvertimefee());
        if (object.getRemark() != null) {
          jsonGenerator.writeStringField("remark", object.getRemark());
        }
        if (object.getServaddress() != null) {
          jsonGenerator.writeStringField("servaddress", object.getServaddress());
        }
        jsonGenerator.writeNumberField("servcommcnt", object.getServcommcnt());
        jsonGenerator.writeNumberField("servdistn", object.getServdistn());
        jsonGenerator.writeNumberField("servfee", object.getServfee());
        jsonGenerator.writeNumberField("servgrade", object.getServgrade());
        jsonGenerator.writeNumberField("servtimes", object.getServtimes());
        if (object.getServtype() != null) {
          jsonGenerator.writeStringField("servtype", object.getServtype());
        }
        if (object.getServtypename() != null) {
          jsonGenerator.writeStringField("servtypename", object.getServtypename());
        }
        if (object.getServweek() != null) {
          jsonGenerator.writeStringField("servweek", object.getServweek());
        }
        jsonGenerator.writeNumberField("status", object.getStatus());
        if (object.getUpdated() != null) {
          jsonGenerator.writeStringField("updated", object.getUpdated());
        }
        jsonGenerator.writeNumberField("userid", object.getUserid());
        if (writeStartAndEnd) {
          jsonGenerator.writeEndObject();
        }
      }
    
}
