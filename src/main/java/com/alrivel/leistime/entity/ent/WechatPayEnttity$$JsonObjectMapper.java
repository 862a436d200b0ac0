package com.alrivel.leistime.entity.ent;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads a WechatPayEnttity from a Jackson token stream and writes one back. The JSON keys are the
 * lower-case names the server sends, with "package" going to packageValue.
 */
public final class WechatPayEnttity$$JsonObjectMapper extends JsonMapper<WechatPayEnttity> {
  @Override
  public WechatPayEnttity parse(JsonParser jsonParser) throws IOException {
    WechatPayEnttity instance = new WechatPayEnttity();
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
  public void parseField(WechatPayEnttity instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Other keys are ignored. A number, such as a numeric timestamp, arrives as its text; JSON
    // null or a non-scalar value sets the field to null.
    if ("appid".equals(fieldName)) {
      instance.appid = jsonParser.getValueAsString(null);
    } else if ("partnerid".equals(fieldName)) {
      instance.setPartnerId(jsonParser.getValueAsString(null));
    } else if ("prepayid".equals(fieldName)) {
      instance.setPrepayId(jsonParser.getValueAsString(null));
    } else if ("package".equals(fieldName)) {
      instance.packageValue = jsonParser.getValueAsString(null);
    } else if ("noncestr".equals(fieldName)) {
      instance.setNonceStr(jsonParser.getValueAsString(null));
    } else if ("timestamp".equals(fieldName)) {
      instance.setTimeStamp(jsonParser.getValueAsString(null));
    } else if ("sign".equals(fieldName)) {
      instance.setSign(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(WechatPayEnttity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out, not written as JSON null.
    if (object.appid != null) {
      jsonGenerator.writeStringField("appid", object.appid);
    }
    if (object.getPartnerId() != null) {
      jsonGenerator.writeStringField("partnerid", object.getPartnerId());
    }
    if (object.getPrepayId() != null) {
      jsonGenerator.writeStringField("prepayid", object.getPrepayId());
    }
    if (object.packageValue != null) {
      jsonGenerator.writeStringField("package", object.packageValue);
    }
    if (object.getNonceStr() != null) {
      jsonGenerator.writeStringField("noncestr", object.getNonceStr());
    }
    if (object.getTimeStamp() != null) {
      jsonGenerator.writeStringField("timestamp", object.getTimeStamp());
    }
    if (object.getSign() != null) {
      jsonGenerator.writeStringField("sign", object.getSign());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  public void ensureParent() {
  }
}
