/*
 * Maps AccountApi.RunInfo to and from a JSON object with the keys runId and token. runId is read
 * as a non-null string and tracked in bit 0 of mask0. token is read through a nullable
 * RunTokenWrapper adapter and is not tracked. When runId was present, the primary constructor
 * builds the result. Otherwise a reflected defaults constructor, cached in constructorRef, lets
 * runId take its default. toJson writes both keys.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.rendaro.wingsforlifeworldrun.data.network.AccountApi.RunInfo
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi.RunTokenWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AccountApi_RunInfoJsonAdapter (
  moshi: Moshi
) : JsonAdapter<RunInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("runId", "token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "runId")

  private val runTokenWrapperAdapter: JsonAdapter<RunTokenWrapper?> =
      moshi.adapter<RunTokenWrapper?>(RunTokenWrapper::class.java, emptySet(), "token")

  /**
   * Holds the defaults constructor after its first reflective lookup; a race between threads only
   * repeats that lookup.
   */
  @Volatile
  private var constructorRef: Constructor<RunInfo>? = null

  /**
   * The capacity of 40 is 21 characters of prefix, 18 of type name and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("AccountApi.RunInfo").append(')') }

  override fun fromJson(reader: JsonReader): RunInfo {
    var runId: String? = null
    var token: RunTokenWrapper? = null
    // Bit 0 is cleared once runId has been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          runId = this.stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("runId", "runId", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        // token is not part of mask0, so an absent token and a JSON null both reach either
        // constructor as null.
        1 -> token = this.runTokenWrapperAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe is -1 with only bit 0 cleared. For example, a body holding only "token": null
    // leaves mask0 at -1, which fails this test and takes the defaults path.
    if (mask0 == 0xfffffffe.toInt()) {
      // runId was present, so the primary constructor is called directly.
      return RunInfo(
          runId = runId ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String"),
          token = token
      )
    } else {
      // runId takes its default through the synthetic defaults constructor.
      val localConstructor: Constructor<RunInfo> = this.constructorRef ?:
          RunInfo::class.java.getDeclaredConstructor(String::class.java,
          RunTokenWrapper::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Passing mask0 with bit 0 set makes the constructor ignore the null runId argument and use
      // its default; the trailing null fills the marker parameter.
      return localConstructor.newInstance(runId, token, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: RunInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("runId")
    this.stringAdapter.toJson(writer, value_.runId)
    writer.name("token")
    this.runTokenWrapperAdapter.toJson(writer, value_.token)
    writer.endObject()
  }
}
