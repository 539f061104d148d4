/*
 * Converts a Partner to and from a JSON object with five entries, each handled by its own adapter
 * obtained from the Moshi instance at construction. fromJson collects values into nullable locals
 * while scanning names and skips unknown ones. It then builds the Partner, requiring that "name"
 * was present and not null. toJson writes all five names in the same order as the option list.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.rendaro.wingsforlifeworldrun.model.common.ThemedPathWrapper
import com.rendaro.wingsforlifeworldrun.model.common.UrlWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PartnerJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Partner>() {
  /**
   * selectName returns the position in this list, so "name" is 0 and "presentation" is 4, matching
   * the when branches below; reordering one needs reordering the other.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "url", "logo", "audio",
      "presentation")

  private val nameAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "name")

  private val urlAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "url")

  private val logoAdapter: JsonAdapter<ThemedPathWrapper?> =
      moshi.adapter(ThemedPathWrapper::class.java, emptySet(), "logo")

  private val audioAdapter: JsonAdapter<UrlWrapper?> =
      moshi.adapter(UrlWrapper::class.java, emptySet(), "audio")

  private val presentationAdapter: JsonAdapter<Presentation?> =
      moshi.adapter(Presentation::class.java, emptySet(), "presentation")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): Partner {
    // This is nullable while scanning even though Partner.name is not, because the presence check
    // happens after the loop.
    var name: String? = null
    var url: String? = null
    var logo: ThemedPathWrapper? = null
    var audio: UrlWrapper? = null
    var presentation: Presentation? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for "name" fails at once with a Moshi data exception naming the field and
          // the reader path.
          name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        1 -> url = urlAdapter.fromJson(reader)
        2 -> logo = logoAdapter.fromJson(reader)
        3 -> audio = audioAdapter.fromJson(reader)
        4 -> presentation = presentationAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // If "name" never appeared, missingProperty throws here, while the optional fields pass
    // through as null.
    return Partner(
      name = name ?: throw Util.missingProperty("name", "name", reader),
      url = url,
      logo = logo,
      audio = audio,
      presentation = presentation
    )
  }

  override fun toJson(writer: JsonWriter, value_: Partner?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("url")
    urlAdapter.toJson(writer, value_.url)
    writer.name("logo")
    logoAdapter.toJson(writer, value_.logo)
    writer.name("audio")
    audioAdapter.toJson(writer, value_.audio)
    writer.name("presentation")
    presentationAdapter.toJson(writer, value_.presentation)
    writer.endObject()
  }

  /**
   * 29 = 21 for "GeneratedJsonAdapter(" + 7 for "Partner" + 1 for ")".
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Partner").append(')')
  }
}
