/*
 * Converts AudioStartData to and from JSON, passing the type, audio script and user triggers to
 * adapters that Moshi supplies for those classes. Because audioScript and userAxTriggers have
 * Kotlin default values, fromJson records in a bitmask which of them appeared. When either is
 * missing, it calls the class's synthetic defaults constructor through reflection so that the
 * declared defaults apply. The constructor found this way is kept in a volatile field and reused
 * by later calls.
 */
package com.rendaro.wingsforlifeworldrun.model.audio

import com.rendaro.wingsforlifeworldrun.model.race.RunType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class AudioStartDataJsonAdapter(moshi: Moshi) : JsonAdapter<AudioStartData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "audioScript",
      "userAxTriggers")

  private val runTypeAdapter: JsonAdapter<RunType> = moshi.adapter(RunType::class.java,
      emptySet(), "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val audioScriptAdapter: JsonAdapter<AudioScript?> = moshi.adapter(AudioScript::class.java,
      emptySet(), "audioScript")

  private val userAxTriggersAdapter: JsonAdapter<UserAxTriggers?> =
      moshi.adapter(UserAxTriggers::class.java, emptySet(), "userAxTriggers")

  /**
   * This is filled lazily on first use; if two threads race, each may look the constructor up,
   * which only repeats the lookup.
   */
  @Volatile
  private var cachedConstructor: Constructor<AudioStartData>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("AudioStartData").append(')')
  }

  override fun fromJson(reader: JsonReader): AudioStartData {
    var type: RunType? = null
    var id: String? = null
    var audioScript: AudioScript? = null
    var userAxTriggers: UserAxTriggers? = null
    // All bits start set. Bit 2 stands for audioScript and bit 3 for userAxTriggers, and a set bit
    // tells the defaults constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            type = runTypeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        }
        1 -> {
            id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        }
        2 -> {
            audioScript = audioScriptAdapter.fromJson(reader)
            // Clearing bit 2 marks audioScript as supplied even when the JSON value is null, so an
            // explicit null takes the place of the default.
            mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        3 -> {
            userAxTriggers = userAxTriggersAdapter.fromJson(reader)
            mask0 = mask0 and 0xFFFFFFF7.toInt()
        }
        -1 -> {
            // Unknown name, ignore it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFF3 is -1 with bits 2 and 3 cleared, meaning both optional keys were present. For
    // example, JSON with only audioScript leaves mask0 at 0xFFFFFFFB and takes the reflective
    // path.
    return if (mask0 == 0xFFFFFFF3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      AudioStartData(
          type = type ?: throw missingProperty("type", "type", reader),
          id = id ?: throw missingProperty("id", "id", reader),
          audioScript = audioScript,
          userAxTriggers = userAxTriggers
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AudioStartData> = this.cachedConstructor
          ?: AudioStartData::class.java.getDeclaredConstructor(RunType::class.java,
              String::class.java, AudioScript::class.java, UserAxTriggers::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.cachedConstructor = it }
      // The arguments follow the declared parameter order, then the mask, then a null value for
      // the marker slot that the synthetic constructor signature requires.
      localConstructor.newInstance(
          type ?: throw missingProperty("type", "type", reader),
          id ?: throw missingProperty("id", "id", reader),
          audioScript,
          userAxTriggers,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: AudioStartData?) {
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("type")
      runTypeAdapter.toJson(writer, value.type)
      writer.name("id")
      stringAdapter.toJson(writer, value.id)
      writer.name("audioScript")
      audioScriptAdapter.toJson(writer, value.audioScript)
      writer.name("userAxTriggers")
      userAxTriggersAdapter.toJson(writer, value.userAxTriggers)
      writer.endObject()
  }
}
