/*
 * Reads and writes PersistableRunningState.Started as a JSON object with startTimestamp and
 * resuming keys, each parsed through Moshi's adapter for that value type. Both keys are required
 * when reading, and unknown keys are skipped.
 */
package com.rendaro.wingsforlifeworldrun.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PersistableRunningState_StartedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PersistableRunningState.Started>() {
  /**
   * selectName returns 0 for startTimestamp, 1 for resuming and -1 for anything else, matching the
   * when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("startTimestamp", "resuming")

  private val startTimestampAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.java, emptySet(), "startTimestamp")

  private val resumingAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "resuming")

  override fun fromJson(reader: JsonReader): PersistableRunningState.Started {
    // Nullable holders tell a key never seen apart from one already read; if a key repeats, the
    // last value wins.
    var startTimestamp: Long? = null
    var resuming: Boolean? = null
    reader.beginObject()
    var _reader_hasNext: Boolean = reader.hasNext()
    while (_reader_hasNext) {
      when (reader.selectName(options)) {
        0 -> {
          startTimestamp = startTimestampAdapter.fromJson(reader)
          if (startTimestamp == null) {
            throw Util.unexpectedNull("startTimestamp", "startTimestamp", reader)
          }
        }
        1 -> {
          resuming = resumingAdapter.fromJson(reader)
          if (resuming == null) {
            throw Util.unexpectedNull("resuming", "resuming", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader positioned on the next key.
          reader.skipValue()
        }
      }
      _reader_hasNext = reader.hasNext()
    }
    reader.endObject()
    // Explicit nulls already failed in the loop, so a null here means the key was absent:
    // {"startTimestamp":1000} throws a missing-property error naming resuming.
    return PersistableRunningState.Started(
      startTimestamp = startTimestamp ?: throw Util.missingProperty("startTimestamp",
          "startTimestamp", reader),
      resuming = resuming ?: throw Util.missingProperty("resuming", "resuming", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PersistableRunningState.Started?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("startTimestamp")
    startTimestampAdapter.toJson(writer, value_.startTimestamp)
    writer.name("resuming")
    resumingAdapter.toJson(writer, value_.resuming)
    // Both keys are always written in a fixed order, so a written Started reads back as an equal
    // object.
    writer.endObject()
  }

  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("PersistableRunningState.Started").append(')')
    }
}
