/*
 * Reads and writes ReportReason as a JSON object with the keys id, title, description and
 * userMessage. id, title and userMessage are required and non-null; reading checks them with
 * unexpectedNull and afterwards with missingProperty. description may be null or absent. Every
 * constructor argument is known after reading, so the constructor is called directly and no mask
 * is kept.
 */
package com.rendaro.wingsforlifeworldrun.model.connect

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReportReasonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReportReason>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description", "userMessage")

    /**
     * Shared by id and title, the two required strings.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Typed String? so that a JSON null comes back as null instead of being rejected.
     */
    private val descriptionAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")

    private val userMessageAdapter: JsonAdapter<UserMessage> = moshi.adapter(UserMessage::class.java, emptySet(), "userMessage")

    override fun toString(): String =
        buildString(capacity = 34) {
            append("GeneratedJsonAdapter(").append("ReportReason").append(')')
        }

    override fun fromJson(reader: JsonReader): ReportReason {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var description: String? = null
        var userMessage: UserMessage? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 ->
                    title =
                        idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "title",
                            "title",
                            reader,
                        )
                // No null check here, so a JSON null leaves description null, just as a missing
                // key does.
                2 ->
                    description = descriptionAdapter.fromJson(reader)
                3 ->
                    userMessage =
                        userMessageAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "userMessage",
                            "userMessage",
                            reader,
                        )
            }
        }
        reader.endObject()
        // Example: {"id":"a","title":"b","userMessage":{}} without description yields description
        // = null, whereas leaving out title fails with missingProperty for title.
        return ReportReason(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description,
            userMessage = userMessage ?: throw Util.missingProperty("userMessage", "userMessage", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ReportReason?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("title")
        idAdapter.toJson(writer, value.title)
        writer.name("description")
        // A null description is handed to the writer, which by default drops the key entirely
        // unless serializeNulls is turned on.
        descriptionAdapter.toJson(writer, value.description)
        writer.name("userMessage")
        userMessageAdapter.toJson(writer, value.userMessage)
        writer.endObject()
    }
}
