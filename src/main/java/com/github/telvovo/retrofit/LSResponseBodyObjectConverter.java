package com.github.telvovo.retrofit;

import com.bluelinelabs.logansquare.JsonMapper;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import retrofit.Converter;

/**
 * <p>Reads a response body into one object with a LoganSquare mapper, then closes the body.</p>
 */
final class LSResponseBodyObjectConverter<T> implements Converter<ResponseBody, T> {
  private final JsonMapper<T> mapper;

  LSResponseBodyObjectConverter(JsonMapper<T> mapper) {
    this.mapper = mapper;
  }

  @Override
  public T convert(ResponseBody value) throws IOException {
    try {
      return mapper.parse(value.byteStream());
    } finally {
      value.close();
    }
  }
}
