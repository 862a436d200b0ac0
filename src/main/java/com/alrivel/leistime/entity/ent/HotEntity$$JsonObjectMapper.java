/*
 * Converts HotEntity objects to and from JSON with a streaming Jackson parser and generator, under
 * LoganSquare's JsonMapper contract. parse places the parser on an object, then walks its fields
 * and hands each value to parseField, which matches the key against fixed names and calls the
 * matching setter; it ignores any other key. serialize writes the same keys back, leaving out null
 * strings but always writing the numeric fields, so a round trip can differ: a null headimg is
 * left out and then parsed back as the entity's default empty string.
 */
package com.alrivel.leistime.entity.ent;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HotEntity$$JsonObjectMapper extends JsonMapper<HotEntity> {
  

    @Override
    public HotEntity parse(JsonParser jsonParser) throws IOException {
        HotEntity instance = new HotEntity();
        // A fresh parser has no current token yet, so it is advanced once onto the first token; a
        // parser already placed on a value by an enclosing mapper is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object, such as JSON null or an array, yields null; skipChildren
        // consumes an array so the caller's parser resumes after the whole value.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass reads a key, moves to its value and dispatches it; skipChildren afterwards
        // jumps over an object or array value that parseField did not read, so the next nextToken
        // lands on the following key rather than inside the nested value.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(HotEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Keys are matched case-sensitively. Strings are read with getValueAsString(null), so a
        // JSON null stores null over any default. The int and long fields use Jackson's lenient
        // conversions, which turn a numeric string such as "7" into 7 and give 0 for null or
        // non-numeric values.
        if ("company".equals(fieldName)) {
            instance.setCompany(jsonParser.getValueAsString(null));
        } else if ("headimg".equals(fieldName)) {
            instance.setHeadimg(jsonParser.getValueAsString(null));
        } else if ("juli".equals(fieldName)) {
            instance.setJuli(jsonParser.getValueAsString(null));
        } else if ("lat".equals(fieldName)) {
            instance.setLat(jsonParser.getValueAsString(null));
        } else if ("lng".equals(fieldName)) {
            instance.setLng(jsonParser.getValueAsString(null));
        } else if ("name".equals(fieldName)) {
            instance.setName(jsonParser.getValueAsString(null));
        } else if ("servaddress".equals(fieldName)) {
            instance.setServaddress(jsonParser.getValueAsString(null));
        } else if ("servgrade".equals(fieldName)) {
            instance.setServgrade(jsonParser.getValueAsLong());
        } else if ("servid".equals(fieldName)) {
            instance.setServid(jsonParser.getValueAsInt());
        } else if ("servtype".equals(fieldName)) {
            instance.setServtype(jsonParser.getValueAsString(null));
        } else if ("servtypename".equals(fieldName)) {
            instance.setServtypename(jsonParser.getValueAsString(null));
        } else if ("status".equals(fieldName)) {
            instance.setStatus(jsonParser.getValueAsInt());
        } else if ("suserage".equals(fieldName)) {
            instance.setSuserage(jsonParser.getValueAsInt());
        } else if ("userid".equals(fieldName)) {
            instance.setUserid(jsonParser.getValueAsInt());
        }
    }

    @Override
    public void serialize(HotEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With writeStartAndEnd false the caller supplies the braces, which lets these fields be
        // written into an object it has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getCompany() != null) {
            jsonGenerator.writeStringField("company", object.getCompany());
        }
        if (object.getHeadimg() != null) {
            jsonGenerator.writeStringField("headimg", object.getHeadimg());
        }
        if (object.getJuli() != null) {
            jsonGenerator.writeStringField("juli", object.getJuli());
        }
        if (object.getLat() != null) {
            jsonGenerator.writeStringField("lat", object.getLat());
        }
        if (object.getLng() != null) {
            jsonGenerator.writeStringField("lng", object.getLng());
        }
        if (object.getName() != null) {
            jsonGenerator.writeStringField("name", object.getName());
        }
        if (object.getServaddress() != null) {
            jsonGenerator.writeStringField("servaddress", object.getServaddress());
        }
        // Numeric fields are primitives and are written unconditionally, so an unset servgrade
        // still appears as 0.
        jsonGenerator.writeNumberField("servgrade", object.getServgrade());
        jsonGenerator.writeNumberField("servid", object.getServid());
        if (object.getServtype() != null) {
            jsonGenerator.writeStringField("servtype", object.getServtype());
        }
        if (object.getServtypename() != null) {
            jsonGenerator.writeStringField("servtypename", object.getServtypename());
        }
        jsonGenerator.writeNumberField("status", object.getStatus());
        jsonGenerator.writeNumberField("suserage", object.getSuserage());
        jsonGenerator.writeNumberField("userid", object.getUserid());
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }

    public void ensureParent() {}
}
