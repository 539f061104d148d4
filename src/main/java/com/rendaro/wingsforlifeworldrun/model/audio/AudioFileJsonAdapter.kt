/*
 * Converts AudioFile to and from a JSON object with eight keys, sharing one Moshi adapter per
 * value type among several keys. fromJson reads keys in any order into local slots. Once the
 * object ends, it calls the primary constructor if both timeOverZero and downloadDate were
 * present. Otherwise it calls a reflected constructor that takes a bit mask of parameters to
 * default, looked up once and cached in constructorRef. toJson writes every key in a fixed order.
 */
package com.rendaro.wingsforlifeworldrun.model.audio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AudioFileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AudioFile>() {
  /**
   * The position of each name is the index selectName returns, and the when branches in fromJson
   * match on that index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("order", "file", "fileType",
      "fileUrl", "snippetLength", "playSnippetFullLength", "timeOverZero", "downloadDate")

  private val orderAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "order")

  /**
   * Shared by file, fileType and downloadDate; a JSON null is stored as is for those three, unlike
   * the Int, Boolean and fileUrl fields, which throw on null.
   */
  private val fileAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "file")

  private val fileUrlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fileUrl")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "playSnippetFullLength")

  @Volatile
  private var constructorRef: Constructor<AudioFile>? = null

  override fun fromJson(reader: JsonReader): AudioFile {
    var order: Int? = null
    var file: String? = null
    var fileType: String? = null
    var fileUrl: String? = null
    var snippetLength: Int? = null
    var playSnippetFullLength: Boolean? = null
    // Starts at 0, not null, because the reflected constructor takes a primitive int here; when
    // the key is absent, the mask makes the constructor ignore this placeholder in favour of the
    // parameter's default.
    var timeOverZero: Int? = 0
    var downloadDate: String? = null
    // Each set bit asks for the default of one parameter, counted from 0: reading timeOverZero
    // clears bit 6 (64) and reading downloadDate clears bit 7 (128).
    var mask = -1
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          order = orderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order",
              reader)
        }

        1 -> {
          file = fileAdapter.fromJson(reader)
        }

        2 -> {
          fileType = fileAdapter.fromJson(reader)
        }

        3 -> {
          fileUrl = fileUrlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileUrl",
              "fileUrl", reader)
        }

        4 -> {
          snippetLength = orderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("snippetLength",
              "snippetLength", reader)
        }

        5 -> {
          playSnippetFullLength = booleanAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("playSnippetFullLength", "playSnippetFullLength", reader)
        }

        6 -> {
          timeOverZero = orderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeOverZero",
              "timeOverZero", reader)
          mask = mask and -65
        }

        7 -> {
          downloadDate = fileAdapter.fromJson(reader)
          mask = mask and -129
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading both gives -1 & -65 & -129 = -193; with only timeOverZero read, the mask is -65 and
    // the reflected path defaults downloadDate.
    return if (mask == -193) {
      // All parameters with defaults were read, so the primary constructor can be called directly.
      @Suppress("UNCHECKED_CAST")
      AudioFile(
          order = order ?: throw Util.missingProperty("order", "order", reader),
          file = file,
          fileType = fileType,
          fileUrl = fileUrl ?: throw Util.missingProperty("fileUrl", "fileUrl", reader),
          snippetLength = snippetLength ?: throw Util.missingProperty("snippetLength",
              "snippetLength", reader),
          playSnippetFullLength = playSnippetFullLength ?: throw Util.missingProperty(
              "playSnippetFullLength", "playSnippetFullLength", reader),
          timeOverZero = timeOverZero!!,
          downloadDate = downloadDate
      )
    } else {
      // Eight property types in declaration order, then the Int mask and the marker class Kotlin
      // appends to constructors with defaults; this list must match AudioFile's constructor
      // exactly.
      val localConstructor = this.constructorRef ?:
            AudioFile::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Required values still throw missingProperty here, so only timeOverZero and downloadDate
      // may be absent.
      localConstructor.newInstance(
          order ?: throw Util.missingProperty("order", "order", reader),
          file,
          fileType,
          fileUrl ?: throw Util.missingProperty("fileUrl", "fileUrl", reader),
          snippetLength ?: throw Util.missingProperty("snippetLength", "snippetLength", reader),
          playSnippetFullLength ?: throw Util.missingProperty("playSnippetFullLength",
              "playSnippetFullLength", reader),
          timeOverZero,
          downloadDate,
          mask,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Null file, fileType or downloadDate values are passed on; whether their names appear depends
   * on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: AudioFile?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("order")
    orderAdapter.toJson(writer, value.order)
    writer.name("file")
    fileAdapter.toJson(writer, value.file)
    writer.name("fileType")
    fileAdapter.toJson(writer, value.fileType)
    writer.name("fileUrl")
    fileUrlAdapter.toJson(writer, value.fileUrl)
    writer.name("snippetLength")
    orderAdapter.toJson(writer, value.snippetLength)
    writer.name("playSnippetFullLength")
    booleanAdapter.toJson(writer, value.playSnippetFullLength)
    writer.name("timeOverZero")
    orderAdapter.toJson(writer, value.timeOverZero)
    writer.name("downloadDate")
    fileAdapter.toJson(writer, value.downloadDate)
    writer.endObject()
  }

  /**
   * 31 is the exact length of the result: a 21-character prefix, 9 for AudioFile and one closing
   * parenthesis.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("AudioFile").append(')') }
}
