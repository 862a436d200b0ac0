package com.github.telvovo.retrofit;

import com.bluelinelabs.logansquare.JsonMapper;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.util.List;

import retrofit.Converter;

/**
 * <p>Reads a response body holding a JSON array into a list with a LoganSquare mapper, then closes
 * the body.</p>
 */
final class LSResponseBodyListConverter<T> implements Converter<ResponseBody, List<T>> {
  private final JsonMapper<T> mapper;

  LSResponseBodyListConverter(JsonMapper<T> mapper) {
    this.mapper = mapper;
  }

  @Override
  public List<T> convert(ResponseBody value) throws IOException {
    try {
      return mapper.parseList(value.byteStream());
    } finally {
      value.close();
    }
  }
}
