/*
 * Converts TeamComment to and from a JSON object through Moshi. The constructor asks Moshi once
 * for one delegate adapter per field type. fromJson walks the object's keys by their index in
 * options, keeps each value in a local, and builds the comment only after the object closes. A
 * required key present with a null value fails at once through unexpectedNull, while a required
 * key that never appears fails through missingProperty after endObject; creator alone may be null
 * or absent. A repeated key overwrites the earlier value.
 */
package com.rendaro.wingsforlifeworldrun.model.team

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.OffsetDateTime

class TeamCommentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TeamComment>() {
  /**
   * This order fixes the indices that the when in fromJson matches: id 0, postedAt 1, creator 2,
   * message 3. Reordering one means renumbering the other.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "postedAt", "creator",
      "message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "postedAt")

  private val creatorAdapter: JsonAdapter<Creator> = moshi.adapter(Creator::class.java, emptySet(),
      "creator")

  /**
   * Capacity 33 is the exact result length: 21 for the prefix, 11 for TeamComment and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("TeamComment").append(')') }


  override fun fromJson(reader: JsonReader): TeamComment {
    var id: String? = null
    var postedAt: OffsetDateTime? = null
    var creator: Creator? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> postedAt = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postedAt",
            "postedAt", reader)
        2 -> creator = creatorAdapter.fromJson(reader)
        3 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TeamComment(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        postedAt = postedAt ?: throw Util.missingProperty("postedAt", "postedAt", reader),
        creator = creator,
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TeamComment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("postedAt")
    offsetDateTimeAdapter.toJson(writer, value_.postedAt)
    writer.name("creator")
    creatorAdapter.toJson(writer, value_.creator)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
