/*
 * Converts RunningEndedState to and from a JSON object whose only key is "reason", passing that
 * value to Moshi's EndRunReason adapter. Reading and writing work independently of each other, and
 * writing requires a non-null state.
 */
package com.rendaro.wingsforlifeworldrun.ui.running

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RunningEndedStateJsonAdapter(moshi: Moshi) : JsonAdapter<RunningEndedState>() {
  private val options: JsonReader.Options = JsonReader.Options.of("reason")

  private val reasonAdapter: JsonAdapter<EndRunReason> = moshi.adapter<EndRunReason>(EndRunReason::class.java,
      emptySet(), "reason")

  override fun fromJson(reader: JsonReader): RunningEndedState {
    var reason: EndRunReason? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "reason" and -1 for any other key. If "reason" appears twice, the
      // later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> reason = reasonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason", "reason",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A null reason value fails at once and a missing key fails here, so a state is never built
    // without a reason.
    return RunningEndedState(
        reason = reason ?: throw Util.missingProperty("reason", "reason", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RunningEndedState?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reason")
    reasonAdapter.toJson(writer, value_.reason)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(RunningEndedState)"
}
