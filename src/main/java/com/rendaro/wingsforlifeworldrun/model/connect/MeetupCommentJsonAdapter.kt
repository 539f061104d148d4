/*
 * Converts a MeetupComment to and from a JSON object with the keys id, postedAt, message and
 * creator. Each key is routed to an adapter resolved once from Moshi, and one String adapter is
 * shared by id and message. Reading collects the values into local variables, skips unknown keys
 * and builds the comment after the closing brace. Writing always emits the four keys in the same
 * order as the options table.
 */
package com.rendaro.wingsforlifeworldrun.model.connect

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.OffsetDateTime

class MeetupCommentJsonAdapter(moshi: Moshi) : JsonAdapter<MeetupComment>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "postedAt", "message", "creator")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "postedAt")

    private val creatorAdapter: JsonAdapter<CommentCreator?> =
        moshi.adapter(CommentCreator::class.java, emptySet(), "creator")

    /**
     * Creator is the only field that may stay null, whether its key is absent or its value reads
     * as null. A null id, postedAt or message fails at once with an unexpected-null
     * JsonDataException, and an absent one fails with a missing-property error when the object is
     * built.
     */
    override fun fromJson(reader: JsonReader): MeetupComment {
        var id: String? = null
        var postedAt: OffsetDateTime? = null
        var message: String? = null
        var creator: CommentCreator? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 to 3 follows the order of names in options. Reordering that list without
            // changing these branches would send values to the wrong fields.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> postedAt = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postedAt", "postedAt", reader)
                2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                3 -> creator = creatorAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MeetupComment(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            postedAt = postedAt ?: throw Util.missingProperty("postedAt", "postedAt", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            creator = creator
        )
    }

    override fun toJson(writer: JsonWriter, value: MeetupComment?) {
        // A null comment is rejected here, so nullable output needs this adapter wrapped with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("postedAt")
        offsetDateTimeAdapter.toJson(writer, value.postedAt)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("creator")
        creatorAdapter.toJson(writer, value.creator)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 35 matches the result: 21 for the prefix, 13 for the type name and 1 for the
        // parenthesis.
        val sb = StringBuilder(35)
        sb.append("GeneratedJsonAdapter(").append("MeetupComment").append(')')
        return sb.toString()
    }
}
