/*
 * Converts RunningStartedState to and from a JSON object with keys "startTimestamp" and
 * "resuming", using Moshi's primitive long and boolean adapters. Reading accepts the known keys in
 * any order and builds the state only once both have been seen. Writing always emits the two keys
 * in that fixed order.
 */
package com.rendaro.wingsforlifeworldrun.ui.running

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RunningStartedStateJsonAdapter(moshi: Moshi) : JsonAdapter<RunningStartedState>() {
  /**
   * The option order sets what selectName returns: 0 for startTimestamp, 1 for resuming, -1 for
   * anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("startTimestamp", "resuming")

  private val startTimestampAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!,
      emptySet(), "startTimestamp")

  private val resumingAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!,
      emptySet(), "resuming")

  override fun fromJson(reader: JsonReader): RunningStartedState {
    var startTimestamp: Long? = null
    var resuming: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, {"resuming":true,"extra":1,"startTimestamp":5} skips extra and yields
      // startTimestamp 5 with resuming true. A repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> startTimestamp = startTimestampAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("startTimestamp", "startTimestamp", reader)
        1 -> resuming = resumingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resuming",
            "resuming", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws missingProperty here; an explicit null has already thrown
    // unexpectedNull inside the loop.
    return RunningStartedState(
        startTimestamp = startTimestamp ?: throw Util.missingProperty("startTimestamp",
            "startTimestamp", reader),
        resuming = resuming ?: throw Util.missingProperty("resuming", "resuming", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RunningStartedState?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("startTimestamp")
    startTimestampAdapter.toJson(writer, value_.startTimestamp)
    writer.name("resuming")
    resumingAdapter.toJson(writer, value_.resuming)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(RunningStartedState)"
}
