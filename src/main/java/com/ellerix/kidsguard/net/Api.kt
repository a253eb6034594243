package com.ellerix.kidsguard.net

import android.app.Application
import android.util.Log
import app.error.ErrorResponseFactory
import com.ellerix.kidsguard.net.client.IgnoreStringForObject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okhttp3.Cache
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.util.concurrent.ConcurrentHashMap

/**
 * The client of the account, order, feedback, invitation and update servers. Every request goes
 * to the server named by the system property [SERVER] (default: this machine, port 8790): the hosts
 * written in the code keep only their paths.
 */
object Api {
    const val SERVER = "mirrorto.server"

    private lateinit var retrofit: Retrofit

    /** The server named by [SERVER] (default: this machine, port 8790). */
    fun server() = System.getProperty(SERVER, "http://127.0.0.1:8790/").toHttpUrl()

    /** [url] on the server named by [SERVER]: the host written in the code keeps only its path. */
    @JvmStatic
    fun serverUrl(url: String): String = onServer(url.toHttpUrl(), server()).toString()

    private fun onServer(url: HttpUrl, server: HttpUrl) =
        url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
    private val services = ConcurrentHashMap<Class<*>, Any>()

    @JvmStatic
    fun init(
        app: Application, debug: Boolean, cache: Boolean, rewriteErrors: Boolean,
        baseUrl: String, header: String?, version: String
    ) {
        val server = server()
        val errors = ErrorResponseFactory(app)
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val url = chain.request().url
            val request = chain.request().newBuilder()
                .url(onServer(url, server))
                .header("X-App-Header", header ?: "").header("X-Api-Version", version).build()
            if (debug) Log.d("Api", "${request.method} $url")
            if (!rewriteErrors) return@addInterceptor chain.proceed(request)
            // Failures come back as the {code, data, msg} answer, so they reach the error callbacks.
            try {
                val response = chain.proceed(request)
                if (response.isSuccessful) response else errors.rewriteResponse(response.also { it.close() }, response.code)
            } catch (e: SocketTimeoutException) {
                errors.buildResponse(request, 15)
            } catch (e: IOException) {
                errors.buildResponse(request, 12)
            }
        }
        if (cache) client.cache(Cache(File(app.cacheDir, "http"), 10L * 1024 * 1024))
        val moshi = Moshi.Builder().add(ignoreStringForObject).build()
        retrofit = Retrofit.Builder().baseUrl(baseUrl).client(client.build())
            .addConverterFactory(jsonBodies)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
        services.clear()
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> with(service: Class<T>): T = services.getOrPut(service) { retrofit.create(service) } as T

    /** @Body objects are written by fastjson; answers are read by Moshi. */
    @Suppress("UNCHECKED_CAST")
    private val jsonBodies = object : Converter.Factory() {
        override fun requestBodyConverter(
            type: Type, parameterAnnotations: Array<out Annotation>,
            methodAnnotations: Array<out Annotation>, retrofit: Retrofit
        ): Converter<*, RequestBody>? = FastJsonConverterFactory.create()
            .requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit) as Converter<*, RequestBody>
    }

    /** "data" marked @IgnoreStringForObject: a string where another type is due reads as null. */
    private val ignoreStringForObject = JsonAdapter.Factory { type, annotations, moshi ->
        Types.nextAnnotations(annotations, IgnoreStringForObject::class.java)?.let { rest ->
            val delegate = moshi.adapter<Any>(type, rest)
            object : JsonAdapter<Any>() {
                override fun fromJson(reader: JsonReader): Any? {
                    if (type == String::class.java || reader.peek() != JsonReader.Token.STRING) return delegate.fromJson(reader)
                    reader.skipValue()
                    return null
                }

                override fun toJson(writer: JsonWriter, value: Any?) = delegate.toJson(writer, value)
            }
        }
    }
}
