/*
 * Reads and writes DeviceInformation as a JSON object of four required string keys, with one
 * String adapter shared by all of them. Reading collects each value into a nullable local as the
 * keys arrive, in any order, and throws at once on a JSON null. After the object closes, it throws
 * for the first of the four that is still unset. Writing emits the keys in a fixed order:
 * manufacturer, model, platform, platformVersion.
 */
package com.rendaro.wingsforlifeworldrun.data.pubsub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceInformationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeviceInformation>() {
  /**
   * Indexes 0 to 3 follow this order and choose the when branch; for example, "platform" gives 2.
   */
  private val options: Options = Options.of("manufacturer", "model", "platform", "platformVersion")

  /**
   * One String adapter serves all four fields, even though it is requested under the
   * "manufacturer" name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "manufacturer")

  override fun fromJson(reader: JsonReader): DeviceInformation {
    var manufacturer: String? = null
    var model: String? = null
    var platform: String? = null
    var platformVersion: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          manufacturer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("manufacturer",
              "manufacturer", reader)
        }
        1 -> {
          model = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("model", "model",
              reader)
        }
        2 -> {
          platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
              "platform", reader)
        }
        3 -> {
          platformVersion = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("platformVersion", "platformVersion", reader)
        }
        -1 -> {
          // An unknown key such as "id" is skipped together with its value, including any nested
          // object or array.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so if both model and platform are missing, the error names
    // model.
    return DeviceInformation(
        manufacturer = manufacturer ?: throw Util.missingProperty("manufacturer", "manufacturer",
            reader),
        model = model ?: throw Util.missingProperty("model", "model", reader),
        platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
        platformVersion = platformVersion ?: throw Util.missingProperty("platformVersion",
            "platformVersion", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DeviceInformation?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("manufacturer")
    stringAdapter.toJson(writer, value.manufacturer)
    writer.name("model")
    stringAdapter.toJson(writer, value.model)
    writer.name("platform")
    stringAdapter.toJson(writer, value.platform)
    writer.name("platformVersion")
    stringAdapter.toJson(writer, value.platformVersion)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("DeviceInformation").append(')') }
}
