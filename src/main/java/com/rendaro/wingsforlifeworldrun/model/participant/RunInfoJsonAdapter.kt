/*
 * Reads and writes RunInfo as JSON while honouring the Kotlin default for runId. A bit mask
 * records which defaulted parameters were found in the input. When all of them were present, the
 * plain constructor is called directly; otherwise a constructor that takes the mask and a marker
 * is found by reflection and fills in the default.
 */
package com.rendaro.wingsforlifeworldrun.model.participant

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RunInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RunInfo>() {

    private val options: JsonReader.Options = JsonReader.Options.of("runId", "token")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "runId")

    private val runTokenWrapperAdapter: JsonAdapter<RunTokenWrapper?> =
        moshi.adapter(RunTokenWrapper::class.java, emptySet(), "token")

    @Volatile
    private var constructorCache: Constructor<RunInfo>? = null

    override fun fromJson(reader: JsonReader): RunInfo {
        reader.beginObject()
        var runId: String? = null
        var token: RunTokenWrapper? = null
        // A mask with all bits set means no parameter has been supplied yet, and bit 0 stands for
        // runId.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    runId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("runId",
                        "runId", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    token = runTokenWrapperAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // When runId was read, the mask is -1 and 1.inv() = -2, so the direct constructor is used;
        // when it was absent, the mask stays -1 and the default path runs.
        if (mask == -2) {
            return RunInfo(runId as String, token)
        }
        val localConstructor: Constructor<RunInfo> = this.constructorCache ?:
                RunInfo::class.java.getDeclaredConstructor(
                        String::class.java, RunTokenWrapper::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorCache = it
                }
        // Passing mask -1 with runId null makes the constructor substitute the empty-string
        // default.
        return localConstructor.newInstance(runId, token, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: RunInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("runId")
        stringAdapter.toJson(writer, value.runId)
        writer.name("token")
        runTokenWrapperAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("RunInfo").append(')')
    }
}
