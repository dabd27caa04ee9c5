/*
 * Unwraps the BaseEntity envelope from each Retrofit response. On success it returns only the data
 * payload. Every other outcome becomes a runtime exception: NoDataException,
 * RemoteLoginExpiredException, LoginExpiredException or ServerResponseException. Retrofit then
 * passes that exception on to the caller as the request failure.
 */
package com.lorlelin.cryc.app.retrofit2;

import com.google.gson.TypeAdapter;
import com.lorlelin.cryc.app.entity.BaseEntity;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 返回数据转换，与LoginExpiredException、NoDataException两个异常配合使用
 */
final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, Object> {
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public Object convert(ResponseBody body) throws IOException {
        try {
            // The cast requires the adapter to parse a BaseEntity (or subclass); any other parsed
            // type fails here with ClassCastException.
            BaseEntity baseEntity = (BaseEntity) adapter.fromJson(body.charStream());
            if (baseEntity.getCode() == ErrorCode.SUCCESS) {// 成功请求
                // A success code with a null payload is treated as an error, so callers never
                // receive null data.
                if (baseEntity.getData() == null) {
                    throw new NoDataException();
                }

                return baseEntity.getData();
            } else if (baseEntity.getCode() == ErrorCode.REMOTE_LOGIN) {// 异地登陆
                throw new RemoteLoginExpiredException(baseEntity.getCode(), baseEntity.getMsg());
            } else if (baseEntity.getCode() == ErrorCode.ACCOUNT_ERROR_4 || baseEntity.getCode() == ErrorCode.ACCOUNT_ERROR_5) {//用户名或密码错误
                throw new LoginExpiredException(baseEntity.getCode(), "账号或密码错误");
            } else if (baseEntity.getCode() != ErrorCode.SUCCESS) {
                throw new ServerResponseException(baseEntity.getCode(), baseEntity.getMsg());
            }
            return null;
        } finally {
            // Runs whether parsing succeeds or throws, so the response body is released on every
            // path.
            body.close();
        }
    }
}
