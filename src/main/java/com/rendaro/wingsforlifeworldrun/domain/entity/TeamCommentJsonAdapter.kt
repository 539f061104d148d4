/*
 * Converts TeamComment objects to and from JSON objects through Moshi. Construction fetches one
 * adapter per field type from the given Moshi instance. fromJson walks the object's names, sends
 * each known one to its adapter, and then builds the entity. toJson writes the four fields in a
 * fixed order, and a single String adapter serves both id and message.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.OffsetDateTime

class TeamCommentJsonAdapter(moshi: Moshi) : JsonAdapter<TeamComment>() {

    /**
     * selectName returns a position in this list, and the branches in fromJson are keyed by these
     * positions, so the two must stay in the same order.
     */
    val options: JsonReader.Options =
            JsonReader.Options.of("id", "postedAt", "creator", "message")

    /**
     * The last argument only labels lookup errors, which is why this adapter can also serve
     * message.
     */
    val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet<Annotation>(), "id")

    val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
            moshi.adapter(OffsetDateTime::class.java, emptySet<Annotation>(), "postedAt")

    val creatorAdapter: JsonAdapter<Creator> =
            moshi.adapter(Creator::class.java, emptySet<Annotation>(), "creator")

    override fun toString(): String = "GeneratedJsonAdapter(TeamComment)"

    override fun fromJson(reader: JsonReader): TeamComment {
        var id: String? = null
        var postedAt: OffsetDateTime? = null
        var creator: Creator? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for id, postedAt or message fails at once through unexpectedNull, while
            // creator accepts null. A repeated name overwrites the value read earlier.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> postedAt = offsetDateTimeAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("postedAt", "postedAt", reader)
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
        // A name that never appeared is still null here, and missingProperty turns that into an
        // error for the three required fields. For example, an object holding only id and message
        // fails on postedAt.
        return TeamComment(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                postedAt = postedAt ?: throw Util.missingProperty("postedAt", "postedAt", reader),
                creator = creator,
                message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TeamComment?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("postedAt")
        offsetDateTimeAdapter.toJson(writer, value.postedAt)
        writer.name("creator")
        creatorAdapter.toJson(writer, value.creator)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
