/*
 * Moshi adapter that reads and writes AcceptedTerm objects using the keys "id" and "accepted",
 * skipping unknown keys. fromJson records in a bitmask whether "accepted" was read. If it was, the
 * object is built with the plain constructor. If the key was absent, it uses the synthetic
 * default-argument constructor, found by reflection and cached in constructorRef.
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

public class AcceptedTermJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AcceptedTerm>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "accepted")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "id")

  private val acceptedAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, setOf(), "accepted")

  @Volatile
  private var constructorRef: Constructor<AcceptedTerm>? = null

  override fun fromJson(reader: JsonReader): AcceptedTerm {
    // All bits start set, and clearing bit 1 records that "accepted" was read, so -1 becomes
    // 0xfffffffd.
    var _mask = -1
    reader.beginObject()

    var id: String? = null
    // This is only a placeholder: when the key is absent the mask bit stays set, and the synthetic
    // constructor substitutes the default true.
    var accepted: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null id throws here, while an absent id throws missingProperty after the
        // loop.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          accepted = acceptedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accepted", "accepted", reader)
          _mask = _mask and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    val localConstructorRef = this.constructorRef
    val _result: AcceptedTerm = if (_mask == 0xfffffffd.toInt()) {
      AcceptedTerm(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        accepted = accepted
      )
    } else {
      // The synthetic constructor applies the default value for "accepted"
      val localConstructor = localConstructorRef ?: AcceptedTerm::class.java.getDeclaredConstructor(
          String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader), 
          accepted, 
          _mask, 
          null)
    }
    return _result
  }

  /**
   * A null value is rejected, and both keys are always written.
   */
  override fun toJson(writer: JsonWriter, value: AcceptedTerm?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("accepted")
    acceptedAdapter.toJson(writer, value.accepted)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(34) {
        append("GeneratedJsonAdapter(")
        append("AcceptedTerm")
        append(')')
      }
  }
}
