package com.github.telvovo.retrofit;

import com.squareup.okhttp.MediaType;

/**
 * <p>Utils for the converters between LoganSquare and Retrofit.</p>
 */
abstract class LSConverterUtils {
  /** The media type for JSON request response. */
  static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
}
