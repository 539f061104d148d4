/*
 * Moshi adapter that reads and writes AccountApi.AcceptedTerm as a JSON object with the keys id
 * and accepted. fromJson fills locals while walking the object and records in a bit mask whether
 * accepted was seen. It then builds the value with the plain constructor, or with a reflectively
 * found constructor cached in constructorRef when accepted is absent. id is required on both
 * paths.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import bh.b_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import zg.m_2

class AccountApi_AcceptedTermJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AccountApi.AcceptedTerm>() {
  @Volatile
  private var constructorRef: Constructor<AccountApi.AcceptedTerm>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("id", "accepted")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "accepted")

  override fun toString(): String = "GeneratedJsonAdapter(AccountApi.AcceptedTerm)"

  override fun fromJson(reader: JsonReader): AccountApi.AcceptedTerm {
    var id: String? = null
    var accepted: Boolean? = false
    // Starts with all bits set, and only bit 1 is ever cleared, so a value of -1 after the loop
    // means accepted was missing.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw b_2.p("id", "id", reader)
        1 -> {
          accepted = booleanAdapter.fromJson(reader) ?: throw b_2.p("accepted", "accepted", reader)
          // A cleared bit marks "accepted" as present, so its constructor default is not used.
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Worked case: with accepted present, -1 and 2.inv() gives -3, which equals 2.inv(), so the
    // plain constructor runs and accepted!! cannot fail.
    if (mask0 == 2.inv()) {
      return AccountApi.AcceptedTerm(
        id = id ?: throw b_2.i("id", "id", reader),
        accepted = accepted!!
      )
    } else {
      // Missing "accepted": go through the synthetic constructor that applies the default value.
      val localConstructor: Constructor<AccountApi.AcceptedTerm> = this.constructorRef
          ?: AccountApi.AcceptedTerm::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, b_2.c).also {
            this.constructorRef = it
          }
      // Here accepted still holds its initial false placeholder; it is passed together with mask0
      // and a trailing null to match the looked-up parameter list.
      return localConstructor.newInstance(
        id ?: throw b_2.i("id", "id", reader),
        accepted,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: m_2, value: AccountApi.AcceptedTerm?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.A("id")
    stringAdapter.toJson(writer, value.id)
    writer.A("accepted")
    booleanAdapter.toJson(writer, value.accepted)
    writer.m()
  }
}
