/*
 * Retrofit converter factory built on one shared Gson. Each response type T is read through Gson's
 * adapter for BaseEntity<T>, and that adapter is wrapped in GsonResponseBodyConverter. Each
 * request body is serialized with Gson into UTF-8 JSON bytes and sent with the JSON media type.
 */
package com.lorlelin.cryc.app.retrofit2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;
import com.lorlelin.cryc.app.entity.BaseEntity;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 数据转换工厂：返回数据按 BaseEntity<T> 解析后交给 GsonResponseBodyConverter，请求体写成 JSON
 */
public final class GsonConverterFactory extends Converter.Factory {
    /**
     * Content type for every request body this factory creates.
     */
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static GsonConverterFactory create(Gson gson) {
        return new GsonConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The service method's declared type is wrapped as the type argument of BaseEntity. For
        // example, a method returning Observable<Foo> yields the adapter for BaseEntity<Foo>.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.getParameterized(BaseEntity.class, type));
        return new GsonResponseBodyConverter<>(adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The cast is unchecked. It lets any value of the declared parameter type be written
        // through one adapter.
        final TypeAdapter<Object> adapter = (TypeAdapter<Object>) gson.getAdapter(TypeToken.get(type));
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) throws IOException {
                Buffer buffer = new Buffer();
                // gson.newJsonWriter applies the Gson instance's own writer settings, and the
                // OutputStreamWriter fixes the encoding to UTF-8.
                JsonWriter writer = gson.newJsonWriter(new OutputStreamWriter(buffer.outputStream(), Charset.forName("UTF-8")));
                adapter.write(writer, value);
                // Closing the writer flushes the OutputStreamWriter into the buffer. Without it,
                // readByteString could miss the buffered characters.
                writer.close();
                return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
            }
        };
    }
}
