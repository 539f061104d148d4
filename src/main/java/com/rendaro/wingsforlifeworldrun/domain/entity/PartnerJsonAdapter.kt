/*
 * Moshi adapter that converts Partner to and from a JSON object with five keys. Each field has its
 * own adapter from the Moshi instance, and the nullable ones are typed String?, UrlWrapper? and
 * Presentation?. When reading, name and logo reject JSON null at once and throw after the object
 * closes if they never appeared. url, audio and presentation simply stay null when missing or
 * null. Writing emits all five keys every time, in declaration order.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.rendaro.wingsforlifeworldrun.data.network.ThemedPathWrapper
import com.rendaro.wingsforlifeworldrun.data.network.UrlWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PartnerJsonAdapter(moshi: Moshi) : JsonAdapter<Partner>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "url", "logo", "audio",
      "presentation")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  private val urlAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "url")

  private val logoAdapter: JsonAdapter<ThemedPathWrapper> =
      moshi.adapter<ThemedPathWrapper>(ThemedPathWrapper::class.java, emptySet(), "logo")

  private val audioAdapter: JsonAdapter<UrlWrapper?> = moshi.adapter<UrlWrapper?>(UrlWrapper::class.java,
      emptySet(), "audio")

  private val presentationAdapter: JsonAdapter<Presentation?> = moshi.adapter<Presentation?>(Presentation::class.java,
      emptySet(), "presentation")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("Partner").append(')') }

  override fun fromJson(reader: JsonReader): Partner {
    var name: String? = null
    var url: String? = null
    var logo: ThemedPathWrapper? = null
    var audio: UrlWrapper? = null
    var presentation: Presentation? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indices follow Options.of: 0 name, 1 url, 2 logo, 3 audio, 4 presentation. For example, an
      // object holding only "name":"A" and a logo object fills name and logo and leaves the other
      // three null.
      when (reader.selectName(options)) {
        0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> url = urlAdapter.fromJson(reader)
        2 -> logo = logoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logo", "logo",
            reader)
        3 -> audio = audioAdapter.fromJson(reader)
        4 -> presentation = presentationAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The required-field checks run only here, after endObject, so a missing key is reported once
    // the whole object has been consumed.
    return Partner(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        url = url,
        logo = logo ?: throw Util.missingProperty("logo", "logo", reader),
        audio = audio,
        presentation = presentation
    )
  }

  override fun toJson(writer: JsonWriter, value: Partner?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value.name)
    // Optional fields are passed to their adapter even when null, so their keys are still written
    // rather than omitted.
    writer.name("url")
    urlAdapter.toJson(writer, value.url)
    writer.name("logo")
    logoAdapter.toJson(writer, value.logo)
    writer.name("audio")
    audioAdapter.toJson(writer, value.audio)
    writer.name("presentation")
    presentationAdapter.toJson(writer, value.presentation)
    writer.endObject()
  }
}
