package com.github.telvovo.retrofit;

import com.bluelinelabs.logansquare.JsonMapper;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.util.Map;

import retrofit.Converter;

/**
 * <p>Reads a response body holding a JSON object into a map, keyed by field name, with a
 * LoganSquare mapper, then closes the body.</p>
 */
final class LSResponseBodyMapConverter<T> implements Converter<ResponseBody, Map<String, T>> {
  private final JsonMapper<T> mapper;

  LSResponseBodyMapConverter(JsonMapper<T> mapper) {
    this.mapper = mapper;
  }

  @Override
  public Map<String, T> convert(ResponseBody value) throws IOException {
    try {
      return mapper.parseMap(value.byteStream());
    } finally {
      value.close();
    }
  }
}
