/*
 * Reads and writes PersistableRunningState.Ended as a JSON object with a single "reason" key,
 * handing the value itself to the adapter Moshi supplies for EndRunReason.
 */
package com.rendaro.wingsforlifeworldrun.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PersistableRunningState_EndedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PersistableRunningState.Ended>() {
  /**
   * selectName returns 0 for "reason" and -1 for any other key, which is what the when branches
   * below switch on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("reason")

  private val reasonAdapter: JsonAdapter<EndRunReason> =
      moshi.adapter(EndRunReason::class.java, emptySet(), "reason")

  override fun fromJson(reader: JsonReader): PersistableRunningState.Ended {
    var reason: EndRunReason? = null
    reader.beginObject()
    var _reader_hasNext: Boolean = reader.hasNext()
    while (_reader_hasNext) {
      when (reader.selectName(options)) {
        0 -> {
          reason = reasonAdapter.fromJson(reader)
          // An explicit JSON null for reason fails at once instead of being treated like an absent
          // key.
          if (reason == null) {
            throw Util.unexpectedNull("reason", "reason", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
      _reader_hasNext = reader.hasNext()
    }
    reader.endObject()
    // A null reason here means the key never appeared, so input such as {} throws a
    // missing-property error.
    if (reason == null) {
      throw Util.missingProperty("reason", "reason", reader)
    }
    return PersistableRunningState.Ended(
      reason = reason
    )
  }

  /**
   * Output always holds exactly one key, so writing and then reading gives back an equal Ended.
   */
  override fun toJson(writer: JsonWriter, value_: PersistableRunningState.Ended?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reason")
    reasonAdapter.toJson(writer, value_.reason)
    writer.endObject()
  }

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("PersistableRunningState.Ended").append(')')
    }
}
