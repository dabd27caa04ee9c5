/*
 * Hands Gson a StringAdapter for String values only; for any other type create returns null, which
 * tells Gson to fall through to its next factory or built-in adapter.
 */
package com.lorlelin.cryc.app.adapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * 自定义类型工厂：String 类型交给 StringAdapter 处理
 */

public class MyTypeFactoryAdapter implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<T> rawType = (Class<T>) type.getRawType();
        if (rawType != String.class) {
            return null;
        }
        // noinspection unchecked
        return (TypeAdapter<T>) new StringAdapter();
    }
}
