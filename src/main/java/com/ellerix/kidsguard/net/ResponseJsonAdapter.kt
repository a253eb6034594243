/*
 * Converts JSON objects with code, data and msg keys to and from Response<T>, in the shape Moshi's
 * code generator produces. The constructor resolves one Moshi adapter per field, asking for data's
 * adapter by the single type argument under the IgnoreStringForObject qualifier. fromJson reads
 * keys into locals and records in a bit mask whether msg appeared. It then builds the object
 * through the primary constructor, or through Kotlin's default-argument constructor, which is
 * looked up once and cached.
 */
package com.ellerix.kidsguard.net

import com.ellerix.kidsguard.net.client.IgnoreStringForObject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.lang.reflect.Type

class ResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<Response<T>>() {
    @Volatile
    private var constructorRef: Constructor<Response<T>>? = null
    private val options: JsonReader.Options
    private val intAdapter: JsonAdapter<Int>
    private val nullableTNullableAnyAtIgnoreStringForObjectAdapter: JsonAdapter<T?>
    private val nullableStringAdapter: JsonAdapter<String?>

    init {
        // Response has one type parameter, so exactly one type argument, the data type, must be
        // supplied.
        require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}" }

        // The key order here fixes the indices 0, 1 and 2 that the when branches in fromJson match
        // on.
        this.options = JsonReader.Options.of("code", "data", "msg")

        this.intAdapter = moshi.adapter(Int::class.java, emptySet(), "code")

        this.nullableTNullableAnyAtIgnoreStringForObjectAdapter =
            moshi.adapter(types[0], setOf(IgnoreStringForObject()), "data")

        this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "msg")
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Response").append(')')
    }

    override fun fromJson(reader: JsonReader): Response<T> {
        var code: Int? = null
        var data: T? = null
        var msg: String? = null
        // Every bit starts set, and only bit 2, the msg parameter, is ever cleared.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the value read before it.
            when (reader.selectName(this.options)) {
                0 -> {
                    code = this.intAdapter.fromJson(reader)
                    // An explicit JSON null for code is rejected, while null data or msg is kept.
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                }

                1 -> {
                    data = this.nullableTNullableAnyAtIgnoreStringForObjectAdapter.fromJson(reader)
                }

                2 -> {
                    msg = this.nullableStringAdapter.fromJson(reader)
                    // "msg" was present, so its default value must not be applied
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with msg read, -1 and 0xfffffffb gives 0xfffffffb and the primary constructor
        // is used; with no msg, mask0 stays -1 and the default path below runs.
        if (mask0 == 0xfffffffb.toInt()) {
            return Response<T>(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                data = data,
                msg = msg
            )
        }
        // Missing "msg": go through the synthetic constructor so the default value is used
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<Response<T>> = this.constructorRef
            ?: (Response::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Any::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ) as Constructor<Response<T>>).also { this.constructorRef = it }
        // The trailing null fills the marker parameter; a missing code throws before newInstance
        // is reached.
        return localConstructor.newInstance(
            code ?: throw Util.missingProperty("code", "code", reader),
            data,
            msg,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Response<T>?) {
        if (value_ == null) {
            // Top-level nulls are refused; nullSafe() wraps this adapter to allow them.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are always written, in the same order as the read options.
        writer.beginObject()
        writer.name("code")
        this.intAdapter.toJson(writer, value_.code)
        writer.name("data")
        this.nullableTNullableAnyAtIgnoreStringForObjectAdapter.toJson(writer, value_.data)
        writer.name("msg")
        this.nullableStringAdapter.toJson(writer, value_.msg)
        writer.endObject()
    }
}
