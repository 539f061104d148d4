/*
 * Reads a JSON object into a RunSessionResponse and writes one back out. The runId string goes
 * through a String adapter, and the nested token object goes through the RunSessionToken adapter
 * from the same Moshi instance. fromJson accepts fields in any order and stores them in nullable
 * locals. It builds the object only after the whole JSON object has been consumed. toJson always
 * writes runId first and then token.
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

/**
 * CLASS: `RunSessionResponseJsonAdapter`
 * 
 * ROLE:
 *   JSON adapter for `RunSessionResponse`. Converts a
 *   response object into JSON and back.
 *
 * KEY FIELDS:
 *   - stringAdapter: JsonAdapter<String>
 *   - runSessionTokenAdapter: JsonAdapter<RunSessionToken>
 */
class RunSessionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RunSessionResponse>() {
  /**
   * The index order here fixes what selectName returns: runId is 0, token is 1, and any other name
   * gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("runId", "token")

  private val runSessionTokenAdapter: JsonAdapter<RunSessionToken> =
      moshi.adapter(RunSessionToken::class.java, emptySet(), "token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "runId")

  override fun fromJson(reader: JsonReader): RunSessionResponse {
    var runId: String? = null
    var token: RunSessionToken? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once. If a key appears twice, the later value overwrites
        // the earlier one.
        0 -> runId = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("runId", "runId", reader)
        1 -> token = runSessionTokenAdapter.fromJson(reader) ?: throw
            unexpectedNull("token", "token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fields are checked only after endObject, so an object that lacks runId or token fails here
    // with a missing-property error naming the field. That is a different error from the
    // unexpected-null error thrown for an explicit null.
    return RunSessionResponse(
        runId = runId ?: throw missingProperty("runId", "runId", reader),
        token = token ?: throw missingProperty("token", "token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RunSessionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("runId")
    stringAdapter.toJson(writer, value_.runId)
    writer.name("token")
    runSessionTokenAdapter.toJson(writer, value_.token)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("RunSessionResponse").append(')')
    }
}
