/*
 * Reads and writes ThemedPathWrapper JSON with the nullable keys pathLight, pathDark and path.
 * fromJson records in an int bit mask whether path was present. If it was, the primary constructor
 * is called directly. If not, the Kotlin defaults constructor is looked up by reflection, cached
 * in constructorRef and called, so path falls back to pathLight or pathDark. toJson writes all
 * three keys.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ThemedPathWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<ThemedPathWrapper>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pathLight", "pathDark", "path")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "pathLight")

  /**
   * Volatile, so a constructor cached by one thread is seen by others; concurrent first calls may
   * each look it up and store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ThemedPathWrapper>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ThemedPathWrapper").append(')') }

  override fun fromJson(reader: JsonReader): ThemedPathWrapper {
    reader.beginObject()

    var pathLight: String? = null
    var pathDark: String? = null
    var path: String? = null
    // All bits set means every defaultable parameter takes its default; clearing bit 2 (value 4)
    // marks path, the third parameter, as supplied.
    var mask: Int = -1
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> pathLight = this.nullableStringAdapter.fromJson(reader)
        1 -> pathDark = this.nullableStringAdapter.fromJson(reader)
        2 -> {
          path = this.nullableStringAdapter.fromJson(reader)
          mask = mask and 0xFFFFFFFB.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // The mask equals 0xFFFFFFFB only after path was read. For example,
    // {"pathLight":"a","path":null} keeps path null instead of defaulting it to "a".
    if (mask == 0xFFFFFFFB.toInt()) {
      // All parameters default value are present: invoke the constructor directly
      return ThemedPathWrapper(pathLight, pathDark, path)
    }

    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<ThemedPathWrapper> = this.constructorRef ?:
        ThemedPathWrapper::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The mask tells the defaults constructor which arguments to replace, and the trailing null
    // fills its marker parameter.
    return localConstructor.newInstance(
        pathLight,
        pathDark,
        path,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ThemedPathWrapper?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("pathLight")
    this.nullableStringAdapter.toJson(writer, value.pathLight)
    writer.name("pathDark")
    this.nullableStringAdapter.toJson(writer, value.pathDark)
    writer.name("path")
    this.nullableStringAdapter.toJson(writer, value.path)
    writer.endObject()
  }
}
