/*
 * Converts MyPayInfo objects to and from JSON with a streaming Jackson parser and generator under
 * LoganSquare's JsonMapper contract. parse checks that the parser sits on an object, then feeds
 * each key and its value to parseField, which dispatches on the exact key name to a setter and
 * ignores any other key. serialize writes each string field only when it is non-null and each
 * numeric field always. A record parsed from {"id":5} is therefore written back with iscomment,
 * servgrade, status, suserage, suserid and userid all present as 0.
 */
package com.alrivel.leistime.entity.ent;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MyPayInfo$$JsonObjectMapper extends JsonMapper<MyPayInfo> {
  

    @Override
    public MyPayInfo parse(JsonParser jsonParser) throws IOException {
        MyPayInfo instance = new MyPayInfo();
        // Advances a parser that has not yet read any token; one already placed on a value by an
        // outer mapper is used as is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Input that is not an object, such as null, a number or an array, returns null after
        // skipChildren moves past any array, leaving the parser at the end of that value.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips a nested object or array under an unknown or non-scalar key, so the loop's
            // next token is the following key or the closing brace.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(MyPayInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        // String values go through getValueAsString(null), so a JSON null clears the field. Int
        // and long values go through Jackson's lenient conversion, where a numeric string such as
        // "7" becomes 7 and null or plain text becomes 0.
        if ("id".equals(fieldName)) {
            instance.setId(jsonParser.getValueAsInt());
        } else if ("iscomment".equals(fieldName)) {
            instance.setIscomment(jsonParser.getValueAsInt());
        } else if ("mobile".equals(fieldName)) {
            instance.setMobile(jsonParser.getValueAsString(null));
        } else if ("servgrade".equals(fieldName)) {
            instance.setServgrade(jsonParser.getValueAsLong());
        } else if ("servtype".equals(fieldName)) {
            instance.setServtype(jsonParser.getValueAsString(null));
        } else if ("servtypename".equals(fieldName)) {
            instance.setServtypename(jsonParser.getValueAsString(null));
        } else if ("showmobile".equals(fieldName)) {
            instance.setShowmobile(jsonParser.getValueAsString(null));
        } else if ("status".equals(fieldName)) {
            instance.setStatus(jsonParser.getValueAsInt());
        } else if ("suserage".equals(fieldName)) {
            instance.setSuserage(jsonParser.getValueAsInt());
        } else if ("suserheadimg".equals(fieldName)) {
            instance.setSuserheadimg(jsonParser.getValueAsString(null));
        } else if ("suserid".equals(fieldName)) {
            instance.setSuserid(jsonParser.getValueAsInt());
        } else if ("susername".equals(fieldName)) {
            instance.setSusername(jsonParser.getValueAsString(null));
        } else if ("userid".equals(fieldName)) {
            instance.setUserid(jsonParser.getValueAsInt());
        }
    }

    @Override
    public void serialize(MyPayInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Passing false lets a caller that has already opened an object append these fields to it.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("id", object.getId());
        jsonGenerator.writeNumberField("iscomment", object.getIscomment());
        if (object.getMobile() != null) {
            jsonGenerator.writeStringField("mobile", object.getMobile());
        }
        jsonGenerator.writeNumberField("servgrade", object.getServgrade());
        if (object.getServtype() != null) {
            jsonGenerator.writeStringField("servtype", object.getServtype());
        }
        if (object.getServtypename() != null) {
            jsonGenerator.writeStringField("servtypename", object.getServtypename());
        }
        if (object.getShowmobile() != null) {
            jsonGenerator.writeStringField("showmobile", object.getShowmobile());
        }
        jsonGenerator.writeNumberField("status", object.getStatus());
        jsonGenerator.writeNumberField("suserage", object.getSuserage());
        if (object.getSuserheadimg() != null) {
            jsonGenerator.writeStringField("suserheadimg", object.getSuserheadimg());
        }
        jsonGenerator.writeNumberField("suserid", object.getSuserid());
        if (object.getSusername() != null) {
            jsonGenerator.writeStringField("susername", object.getSusername());
        }
        jsonGenerator.writeNumberField("userid", object.getUserid());
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }

    public void ensureParent() {}
}
