/*
 * Plugs fastjson into Retrofit as a converter factory. Outgoing values are serialized with
 * JSON.toJSONString, encoded as UTF-8 bytes and sent with an application/json media type. Incoming
 * bodies are read whole as text. That text is returned unchanged when the declared type is String,
 * or parsed into the declared type otherwise. The public static helpers expose the same serialize
 * and read steps for direct use outside Retrofit.
 */
package com.ellerix.kidsguard.net;

import com.alibaba.fastjson.JSON;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class FastJsonConverterFactory<T> extends Converter.Factory {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json;charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("utf-8");

    public static FastJsonConverterFactory create() {
        return new FastJsonConverterFactory();
    }

    @Override
    public Converter requestBodyConverter(Type type, Annotation[] annotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Returns a converter for every type, ignoring both annotation arrays, so Retrofit uses
        // this factory for any request body it is consulted on.
        return new Converter<T, RequestBody>() {
            @Override
            public RequestBody convert(T value) {
                return serializeToRequestBody(value);
            }
        };
    }

    @Override
    public Converter responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        return new Converter<ResponseBody, T>() {
            @Override
            public T convert(ResponseBody value) throws IOException {
                // String results get the raw body text; other types are parsed from JSON into the
                // declared type. The cast to T is unchecked.
                Object body = deserializeFromResponseBody(value);
                if (type == String.class) {
                    return (T) body;
                }
                // For example, with a declared type of List<Integer>, the text [1,2] is parsed
                // into a two-element list.
                return (T) JSON.parseObject((String) body, type);
            }
        };
    }


    public static RequestBody serializeToRequestBody(Object value) {
        return buildRequestBody(value);
    }

    public static Object deserializeFromResponseBody(ResponseBody value) throws IOException {
        return readResponseBody(value);
    }

    private static RequestBody buildRequestBody(Object value) {
        byte[] bytes = JSON.toJSONString(value).getBytes(UTF_8);
        return RequestBody.create(MEDIA_TYPE, bytes);
    }

    private static Object readResponseBody(ResponseBody value) throws IOException {
        // string() reads the entire body into memory and consumes it, so a given response body can
        // be converted only once.
        return value.string();
    }
}
