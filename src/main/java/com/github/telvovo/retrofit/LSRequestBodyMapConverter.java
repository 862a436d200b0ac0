package com.github.telvovo.retrofit;

import com.bluelinelabs.logansquare.JsonMapper;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;
import java.util.Map;

import retrofit.Converter;

/**
 * <p>Writes a map as a JSON object request body with a LoganSquare mapper.</p>
 */
final class LSRequestBodyMapConverter<T> implements Converter<Map<String, T>, RequestBody> {
  private final JsonMapper<T> mapper;

  LSRequestBodyMapConverter(JsonMapper<T> mapper) {
    this.mapper = mapper;
  }

  @Override
  public RequestBody convert(Map<String, T> value) throws IOException {
    return RequestBody.create(LSConverterUtils.MEDIA_TYPE, mapper.serialize(value));
  }
}
