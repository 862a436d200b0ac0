/*
 * Lets Retrofit read and write request and response bodies as JSON through LoganSquare mappers.
 * Retrofit calls fromResponseBody and toRequestBody with a declared type. Each one returns a
 * converter for a plain class, for Map with String keys and class values, or for List with class
 * elements. For any other shape it returns null, so Retrofit moves on to its next converter
 * factory.
 */
package com.github.telvovo.retrofit;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import retrofit.Converter;

/**
 * <p>A {@linkplain Converter.Factory converter} which converts between JSON and {@code POJO}
 * using {@link LoganSquare}.</p>
 */
public final class LoganSquareConverterFactory extends Converter.Factory {
   public static LoganSquareConverterFactory create() {
    return new LoganSquareConverterFactory();
  }


  private LoganSquareConverterFactory() {
    // empty
  }

  /**
   * The cast to Class holds because the callers below pass a type here only after checking that it
   * is a Class.
   */
  private JsonMapper<?> mapperFor(Type type) {
    return LoganSquare.mapperFor((Class) type);
  }

  @Override
  public Converter<ResponseBody, ?> fromResponseBody(Type type, Annotation[] annotations) {
    Converter converter = null;
    if (type instanceof Class<?>) {
      converter = new LSResponseBodyObjectConverter(mapperFor(type));
    } else if (type instanceof ParameterizedType) {
      ParameterizedType parameterizedType = (ParameterizedType) type;
      Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
      Type keyType = actualTypeArguments[0];
      // For Map the String key check is required; for example, Map<String, ServiceTypeBean> gets a
      // map converter, while Map<Integer, ServiceTypeBean> falls through and stays null.
      if (parameterizedType.getRawType() == Map.class) {
        Type valueType = actualTypeArguments[1];
        if (keyType == String.class && valueType instanceof Class) {
          converter = new LSResponseBodyMapConverter(mapperFor(valueType));
        }
      } else if (parameterizedType.getRawType() == List.class) {
        // For List, keyType is actually the element type, so List<HomeHotbean> gets a list
        // converter but List<List<HomeHotbean>> returns null.
        if (keyType instanceof Class) {
          converter = new LSResponseBodyListConverter(mapperFor(keyType));
        }
      }
    }
    // A null return tells Retrofit this factory does not handle the type.
    return converter;
  }

  @Override
  public Converter<?, RequestBody> toRequestBody(Type type, Annotation[] annotations) {
    // Applies the same type checks as fromResponseBody, choosing a converter that writes the value
    // out as a JSON request body.
    Converter converter = null;
    if (type instanceof Class<?>) {
      converter = new LSRequestBodyObjectConverter(mapperFor(type));
    } else if (type instanceof ParameterizedType) {
      ParameterizedType parameterizedType = (ParameterizedType) type;
      Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
      Type keyType = actualTypeArguments[0];
      if (parameterizedType.getRawType() == Map.class) {
        Type valueType = actualTypeArguments[1];
        if(keyType == String.class && valueType instanceof Class) {
          converter = new LSRequestBodyMapConverter(mapperFor(valueType));
        }
      } else if (parameterizedType.getRawType() == List.class) {
        if (keyType instanceof Class) {
          converter = new LSRequestBodyListConverter(mapperFor(keyType));
        }
      }
    }
    return converter;
  }
}
