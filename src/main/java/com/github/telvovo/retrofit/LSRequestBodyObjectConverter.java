package com.github.telvovo.retrofit;

import com.bluelinelabs.logansquare.JsonMapper;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;

import retrofit.Converter;

/**
 * <p>Writes one object as a JSON request body with a LoganSquare mapper.</p>
 */
final class LSRequestBodyObjectConverter<T> implements Converter<T, RequestBody> {
  private final JsonMapper<T> mapper;

  LSRequestBodyObjectConverter(JsonMapper<T> mapper) {
    this.mapper = mapper;
  }

  @Override
  public RequestBody convert(T value) throws IOException {
    return RequestBody.create(LSConverterUtils.MEDIA_TYPE, mapper.serialize(value));
  }
}
