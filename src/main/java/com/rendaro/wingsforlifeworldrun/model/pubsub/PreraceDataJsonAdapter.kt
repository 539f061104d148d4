/*
 * Converts PreraceData to and from a JSON object with the keys "globalStartTime", "time",
 * "position" and "extra", which match the property names. fromJson collects each key into a
 * nullable local in any order and skips unknown keys. It builds the object only once all four keys
 * have been seen with non-null values. toJson always writes all four keys in a fixed order.
 */
package com.rendaro.wingsforlifeworldrun.model.pubsub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PreraceDataJsonAdapter(moshi: Moshi) : JsonAdapter<PreraceData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("globalStartTime",
      "time", "position", "extra")

  /**
   * Shared by globalStartTime and time, the two Long properties.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "globalStartTime")

  private val positionAdapter: JsonAdapter<List<Double>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Double::class.javaObjectType),
      emptySet(), "position")

  private val extraAdapter: JsonAdapter<ExtraData> = moshi.adapter(ExtraData::class.java,
      emptySet(), "extra")

  override fun fromJson(reader: JsonReader): PreraceData {
    var globalStartTime: Long? = null
    var time: Long? = null
    var position: List<Double>? = null
    var extra: ExtraData? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // The branch numbers are indexes into options, so that list and this when must change
      // together.
      when (reader.selectName(options)) {
        0 -> globalStartTime = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("globalStartTime", "globalStartTime", reader)
        1 -> time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time",
            reader)
        2 -> position = positionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
            "position", reader)
        3 -> extra = extraAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extra", "extra",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"time":10,"foo":true,"globalStartTime":5,"position":[48.2,16.3]} fills time, skips
    // foo through the -1 branch and fills the other two values. It then fails here with
    // missingProperty for "extra", because that key never appeared.
    return PreraceData(
        globalStartTime = globalStartTime ?: throw Util.missingProperty("globalStartTime",
            "globalStartTime", reader),
        time = time ?: throw Util.missingProperty("time", "time", reader),
        position = position ?: throw Util.missingProperty("position", "position", reader),
        extra = extra ?: throw Util.missingProperty("extra", "extra", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PreraceData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("globalStartTime")
    longAdapter.toJson(writer, value.globalStartTime)
    writer.name("time")
    longAdapter.toJson(writer, value.time)
    writer.name("position")
    positionAdapter.toJson(writer, value.position)
    writer.name("extra")
    extraAdapter.toJson(writer, value.extra)
    writer.endObject()
  }

  /**
   * The capacity 33 is 21 characters of prefix, 11 for "PreraceData" and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("PreraceData").append(')')
  }
}
