/*
 * Converts ServiceInfo to and from JSON with Jackson's streaming parser and generator, in the form
 * LoganSquare's JsonMapper expects. parse walks the tokens of one JSON object and passes each
 * field name and its value to parseField. parseField copies known names into the matching setters
 * and ignores every other name. serialize reads the getters back out, writing a string field only
 * when it is not null and writing every number field always.
 */
package com.alrivel.leistime.entity.ent;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ServiceInfo$$JsonObjectMapper extends JsonMapper<ServiceInfo> {
  @Override
  public ServiceInfo parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the token check, so it is thrown away when the input turns
    // out not to be an object.
    ServiceInfo instance = new ServiceInfo();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // one; a parser already positioned on an object is used as is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as a JSON null or an array, is skipped in full and the
    // caller gets null instead of a ServiceInfo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, which is where parseField expects the parser to
      // be.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // When a value is an object or array that parseField did not consume, this skips to its end
      // so the next loop step lands on a field name; for a scalar value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ServiceInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A name with no branch leaves the instance unchanged. getValueAsString(null) turns a number
    // into its text and returns null for a JSON null, an object or an array, which replaces the
    // empty-string default the field had.
    if ("age".equals(fieldName)) {
      instance.setAge(jsonParser.getValueAsString(null));
    } else if ("begintime".equals(fieldName)) {
      instance.setBegintime(jsonParser.getValueAsString(null));
    } else if ("company".equals(fieldName)) {
      instance.setCompany(jsonParser.getValueAsString(null));
    } else if ("descript".equals(fieldName)) {
      instance.setDescript(jsonParser.getValueAsString(null));
    } else if ("endtime".equals(fieldName)) {
      instance.setEndtime(jsonParser.getValueAsString(null));
    } else if ("headimg".equals(fieldName)) {
      instance.setHeadimg(jsonParser.getValueAsString(null));
    } else if ("juli".equals(fieldName)) {
      instance.setJuli(jsonParser.getValueAsString(null));
    } else if ("limittime".equals(fieldName)) {
      // getValueAsInt returns 0 for a value it cannot convert, for example a JSON null or
      // non-numeric text, while a numeric string such as "15" becomes 15.
      instance.setLimittime(jsonParser.getValueAsInt());
    } else if ("mobile".equals(fieldName)) {
      instance.setMobile(jsonParser.getValueAsString(null));
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("overtimefee".equals(fieldName)) {
      instance.setOvertimefee(jsonParser.getValueAsInt());
    } else if ("servaddress".equals(fieldName)) {
      instance.setServaddress(jsonParser.getValueAsString(null));
    } else if ("servcommcnt".equals(fieldName)) {
      instance.setServcommcnt(jsonParser.getValueAsInt());
    } else if ("servdistn".equals(fieldName)) {
      instance.setServdistn(jsonParser.getValueAsInt());
    } else if ("servfee".equals(fieldName)) {
      instance.setServfee(jsonParser.getValueAsInt());
    } else if ("servgrade".equals(fieldName)) {
      // servgrade is read as a long, so a fractional grade such as 4.5 loses its fraction here.
      instance.setServgrade(jsonParser.getValueAsLong());
    } else if ("servid".equals(fieldName)) {
      instance.setServid(jsonParser.getValueAsInt());
    } else if ("servtimes".equals(fieldName)) {
      instance.setServtimes(jsonParser.getValueAsInt());
    } else if ("servtype".equals(fieldName)) {
      instance.setServtype(jsonParser.getValueAsString(null));
    } else if ("servtypename".equals(fieldName)) {
      instance.setServtypename(jsonParser.getValueAsString(null));
    } else if ("servweek".equals(fieldName)) {
      instance.setServweek(jsonParser.getValueAsString(null));
    } else if ("showmobile".equals(fieldName)) {
      instance.setShowmobile(jsonParser.getValueAsString(null));
    } else if ("status".equals(fieldName)) {
      instance.setStatus(jsonParser.getValueAsInt());
    } else if ("suserid".equals(fieldName)) {
      instance.setSuserid(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(ServiceInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the fields are written, so the caller must already have
    // opened an object and must close it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null string is left out of the output, so a field set to null by parsing a JSON null
    // disappears on the way back out.
    if (object.getAge() != null) {
      jsonGenerator.writeStringField("age", object.getAge());
    }
    if (object.getBegintime() != null) {
      jsonGenerator.writeStringField("begintime", object.getBegintime());
    }
    if (object.getCompany() != null) {
      jsonGenerator.writeStringField("company", object.getCompany());
    }
    if (object.getDescript() != null) {
      jsonGenerator.writeStringField("descript", object.getDescript());
    }
    if (object.getEndtime() != null) {
      jsonGenerator.writeStringField("endtime", object.getEndtime());
    }
    if (object.getHeadimg() != null) {
      jsonGenerator.writeStringField("headimg", object.getHeadimg());
    }
    if (object.getJuli() != null) {
      jsonGenerator.writeStringField("juli", object.getJuli());
    }
    // Number fields have no null state and are always written, 0 included, so an absent JSON field
    // comes back as 0.
    jsonGenerator.writeNumberField("limittime", object.getLimittime());
    if (object.getMobile() != null) {
      jsonGenerator.writeStringField("mobile", object.getMobile());
    }
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    jsonGenerator.writeNumberField("overtimefee", object.getOvertimefee());
    if (object.getServaddress() != null) {
      jsonGenerator.writeStringField("servaddress", object.getServaddress());
    }
    jsonGenerator.writeNumberField("servcommcnt", object.getServcommcnt());
    jsonGenerator.writeNumberField("servdistn", object.getServdistn());
    jsonGenerator.writeNumberField("servfee", object.getServfee());
    jsonGenerator.writeNumberField("servgrade", object.getServgrade());
    jsonGenerator.writeNumberField("servid", object.getServid());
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
    if (object.getShowmobile() != null) {
      jsonGenerator.writeStringField("showmobile", object.getShowmobile());
    }
    jsonGenerator.writeNumberField("status", object.getStatus());
    jsonGenerator.writeNumberField("suserid", object.getSuserid());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  public void ensureParent() {
  }
}
