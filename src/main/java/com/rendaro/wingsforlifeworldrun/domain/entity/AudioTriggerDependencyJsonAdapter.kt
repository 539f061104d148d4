/*
 * Reads and writes AudioTriggerDependency, whose four Int fields are nullable and default to 0 in
 * its constructor. fromJson records in a bit mask which of those fields appeared in the JSON, so
 * an absent key takes the constructor default while an explicit null stays null. When all four
 * appeared, it calls the constructor directly. Otherwise it calls the Kotlin defaults constructor
 * through reflection and caches that constructor for later calls. type is required and must be
 * non-null on both paths.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AudioTriggerDependencyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AudioTriggerDependency>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "distance", "time", "start",
      "end")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * Int::class.javaObjectType asks Moshi for boxed Integer, so JSON null can be read and written
   * for these fields.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "distance")

  @Volatile
  private var constructorRef: Constructor<AudioTriggerDependency>? = null

  override fun toJson(writer: JsonWriter, value_: AudioTriggerDependency?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("distance")
    nullableIntAdapter.toJson(writer, value_.distance)
    writer.name("time")
    nullableIntAdapter.toJson(writer, value_.time)
    writer.name("start")
    nullableIntAdapter.toJson(writer, value_.start)
    writer.name("end")
    nullableIntAdapter.toJson(writer, value_.end)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): AudioTriggerDependency {
    var type_: String? = null
    var distance_: Int? = 0
    var time_: Int? = 0
    var start_: Int? = 0
    var end_: Int? = 0
    // Each cleared bit marks a parameter that was read; set bits take the constructor's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type_ = stringAdapter.fromJson(reader)
          if (type_ == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
        }
        1 -> {
          // Clearing bit 1 marks distance as read even when the value is null, so null is kept
          // rather than replaced by the default 0.
          distance_ = nullableIntAdapter.fromJson(reader)
          // This property is nullable.
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          time_ = nullableIntAdapter.fromJson(reader)
          // This property is nullable.
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          start_ = nullableIntAdapter.fromJson(reader)
          // This property is nullable.
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          end_ = nullableIntAdapter.fromJson(reader)
          // This property is nullable.
          mask0 = mask0 and (1 shl 4).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bit 0 and bits 5 and up always stay set. -1 with bits 1 to 4 cleared (2+4+8+16 = 30) is -31,
    // which means all four Int keys were present. Example: reading only distance gives -3, which
    // takes the reflective path.
    if (mask0 == -31) {
      // All parameters with defaults were read, so the primary constructor is used.
      return AudioTriggerDependency(
          type = type_ ?: throw Util.missingProperty("type", "type", reader),
          distance = distance_,
          time = time_,
          start = start_,
          end = end_
      )
    } else {
      // Some defaults are needed, so the synthetic defaults constructor is called reflectively.
      val localConstructor: Constructor<AudioTriggerDependency> = this.constructorRef
          ?: AudioTriggerDependency::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask is passed as the Int after the four values, and each set bit makes the defaults
      // constructor use 0 instead of the passed local; the trailing null fills the marker
      // parameter.
      return localConstructor.newInstance(
          type_ ?: throw Util.missingProperty("type", "type", reader),
          distance_,
          time_,
          start_,
          end_,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toString(): String = "GeneratedJsonAdapter(AudioTriggerDependency)"
}
