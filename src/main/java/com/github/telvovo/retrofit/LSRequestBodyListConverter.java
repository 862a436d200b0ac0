package com.github.telvovo.retrofit;

import com.bluelinelabs.logansquare.JsonMapper;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;
import java.util.List;

import retrofit.Converter;

/**
 * <p>Writes a list as a JSON array request body with a LoganSquare mapper.</p>
 */
final class LSRequestBodyListConverter<T> implements Converter<List<T>, RequestBody> {
  private final JsonMapper<T> mapper;

  LSRequestBodyListConverter(JsonMapper<T> mapper) {
    this.mapper = mapper;
  }

  @Override
  public RequestBody convert(List<T> value) throws IOException {
    return RequestBody.create(LSConverterUtils.MEDIA_TYPE, mapper.serialize(value));
  }
}
