/*
 * Declares lookups for JSON mappers: one resolves a parameterized type through a shared cache, the
 * other fills a class-keyed mapper cache.
 */
package com.bluelinelabs.logansquare.internal;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.bluelinelabs.logansquare.util.SimpleArrayMap;

public interface JsonMapperLoader {
    <T> JsonMapper<T> mapperFor(ParameterizedType<T> type, SimpleArrayMap<ParameterizedType, JsonMapper> jsonMapperCache);
    void putAllJsonMappers(SimpleArrayMap<Class, JsonMapper> jsonMapperCache);
}
