/*
 * Converts Meetup to and from a JSON object of nine keys. fromJson loops over the keys in any
 * order and routes each one, by its index in the options list, to the shared String adapter, the
 * Int adapter or an adapter for a nested type. Unknown keys are skipped. id, name, description,
 * participantLimit, headerImage and shareUrl must be present and non-null, while meetingPoint,
 * trainingConfig and creator may be null or absent. The object is built only after endObject, and
 * toJson writes all nine keys in the options order.
 */
package com.rendaro.wingsforlifeworldrun.model.connect

import com.rendaro.wingsforlifeworldrun.model.common.PathWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MeetupJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Meetup>() {
    /**
     * Order matters: index 0 is id and 8 is shareUrl, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "name", "description", "participantLimit", "meetingPoint", "trainingConfig",
        "headerImage", "creator", "shareUrl")

    /**
     * One adapter serves id, name, description and shareUrl.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    /**
     * Reads participantLimit as a JSON number into Int; a missing key is caught by
     * missingProperty, not defaulted to 0.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "participantLimit")

    private val meetingPointAdapter: JsonAdapter<MeetingPoint> =
        moshi.adapter(MeetingPoint::class.java, emptySet(), "meetingPoint")

    /**
     * This type is TrainingConfig, whereas MeetupItem and MeetupHistoryItem use
     * TrainingConfigItem.
     */
    private val trainingConfigAdapter: JsonAdapter<TrainingConfig> =
        moshi.adapter(TrainingConfig::class.java, emptySet(), "trainingConfig")

    private val headerImageAdapter: JsonAdapter<PathWrapper> =
        moshi.adapter(PathWrapper::class.java, emptySet(), "headerImage")

    private val creatorAdapter: JsonAdapter<MeetupCreator> =
        moshi.adapter(MeetupCreator::class.java, emptySet(), "creator")

    /**
     * Capacity 28 matches the output length: a 21-character prefix, 6 for the class name and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Meetup").append(')') }

    override fun fromJson(reader: JsonReader): Meetup {
        var id: String? = null
        var name: String? = null
        var description: String? = null
        // Kept boxed so that a key never seen can be told apart from any real limit, including 0.
        var participantLimit: Int? = null
        var meetingPoint: MeetingPoint? = null
        var trainingConfig: TrainingConfig? = null
        var headerImage: PathWrapper? = null
        var creator: MeetupCreator? = null
        var shareUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                3 -> participantLimit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("participantLimit", "participantLimit", reader)
                // meetingPoint, trainingConfig and creator take the adapter result as is, so a
                // null is kept.
                4 -> meetingPoint = meetingPointAdapter.fromJson(reader)
                5 -> trainingConfig = trainingConfigAdapter.fromJson(reader)
                6 -> headerImage = headerImageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headerImage", "headerImage", reader)
                7 -> creator = creatorAdapter.fromJson(reader)
                8 -> shareUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shareUrl", "shareUrl", reader)
            }
        }
        reader.endObject()
        // Example: an object lacking only shareUrl still throws here, because shareUrl is required
        // even though it is the last key.
        return Meetup(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            participantLimit = participantLimit ?: throw Util.missingProperty("participantLimit", "participantLimit", reader),
            meetingPoint = meetingPoint,
            trainingConfig = trainingConfig,
            headerImage = headerImage ?: throw Util.missingProperty("headerImage", "headerImage", reader),
            creator = creator,
            shareUrl = shareUrl ?: throw Util.missingProperty("shareUrl", "shareUrl", reader))
    }

    /**
     * Writes nine keys in the options order; the value itself must not be null.
     */
    override fun toJson(writer: JsonWriter, value: Meetup?) {
        if (value == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("participantLimit")
        intAdapter.toJson(writer, value.participantLimit)
        writer.name("meetingPoint")
        meetingPointAdapter.toJson(writer, value.meetingPoint)
        writer.name("trainingConfig")
        trainingConfigAdapter.toJson(writer, value.trainingConfig)
        writer.name("headerImage")
        headerImageAdapter.toJson(writer, value.headerImage)
        writer.name("creator")
        creatorAdapter.toJson(writer, value.creator)
        writer.name("shareUrl")
        stringAdapter.toJson(writer, value.shareUrl)
        writer.endObject()
    }
}
