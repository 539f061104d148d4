/*
 * Converts MeetupHistoryItem to and from a JSON object with the four keys id, name, trainingConfig
 * and headerImage, all required. fromJson matches each key against a fixed options list and stores
 * its value in a local nullable variable. It throws on an explicit null and, once the object
 * closes, on any key never seen. Nested trainingConfig and headerImage values go to the adapters
 * Moshi supplies for their types. toJson emits the same four keys in fixed order.
 */
package com.rendaro.wingsforlifeworldrun.model.connect

import com.rendaro.wingsforlifeworldrun.model.common.PathWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MeetupHistoryItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MeetupHistoryItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "name", "trainingConfig", "headerImage")

    /**
     * Used for both id and name, since both are plain strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val trainingConfigAdapter: JsonAdapter<TrainingConfigItem> =
        moshi.adapter(TrainingConfigItem::class.java, emptySet(), "trainingConfig")

    private val headerImageAdapter: JsonAdapter<PathWrapper> =
        moshi.adapter(PathWrapper::class.java, emptySet(), "headerImage")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("MeetupHistoryItem").append(')')
    }

    override fun fromJson(reader: JsonReader): MeetupHistoryItem {
        var id: String? = null
        var name: String? = null
        var trainingConfig: TrainingConfigItem? = null
        var headerImage: PathWrapper? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes 0 to 3 follow the order of the options list; -1 means the key matched none
            // of them.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                2 -> trainingConfig = trainingConfigAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("trainingConfig", "trainingConfig", reader)
                3 -> headerImage = headerImageAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("headerImage", "headerImage", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so the name is skipped first and
                    // then its whole value, nested objects included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":"a","name":"b","trainingConfig":{}} with no headerImage key throws
        // missingProperty for headerImage.
        return MeetupHistoryItem(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            trainingConfig = trainingConfig ?: throw Util.missingProperty("trainingConfig", "trainingConfig", reader),
            headerImage = headerImage ?: throw Util.missingProperty("headerImage", "headerImage", reader)
        )
    }

    /**
     * A null value throws; callers that may pass null need the nullSafe wrapper named in the
     * message.
     */
    override fun toJson(writer: JsonWriter, value: MeetupHistoryItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("trainingConfig")
        trainingConfigAdapter.toJson(writer, value.trainingConfig)

        writer.name("headerImage")
        headerImageAdapter.toJson(writer, value.headerImage)

        writer.endObject()
    }
}
