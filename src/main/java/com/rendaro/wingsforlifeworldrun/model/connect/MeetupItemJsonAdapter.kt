/*
 * Converts MeetupItem to and from JSON, with id, name, trainingConfig and headerImage required and
 * meetingPoint and upcomingDates optional. fromJson reads keys in any order into local variables.
 * Required keys throw on an explicit null and, after endObject, when absent. Optional ones accept
 * null, or stay null when their key is missing. Unknown keys are skipped. The upcomingDates list
 * is read through an adapter built for the parameterized type List<UpcomingDate>, and toJson
 * writes all six keys in fixed order.
 */
package com.rendaro.wingsforlifeworldrun.model.connect

import com.rendaro.wingsforlifeworldrun.model.common.PathWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MeetupItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MeetupItem>() {
    /**
     * Six names; their positions 0 to 5 are the values matched in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "name", "meetingPoint", "trainingConfig", "headerImage", "upcomingDates")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val meetingPointAdapter: JsonAdapter<MeetingPoint> =
        moshi.adapter(MeetingPoint::class.java, emptySet(), "meetingPoint")

    private val trainingConfigAdapter: JsonAdapter<TrainingConfigItem> =
        moshi.adapter(TrainingConfigItem::class.java, emptySet(), "trainingConfig")

    private val headerImageAdapter: JsonAdapter<PathWrapper> =
        moshi.adapter(PathWrapper::class.java, emptySet(), "headerImage")

    /**
     * Types.newParameterizedType keeps the element type, so each list entry is decoded by the
     * UpcomingDate adapter rather than as a raw map.
     */
    private val upcomingDatesAdapter: JsonAdapter<List<UpcomingDate>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, UpcomingDate::class.java),
        emptySet(), "upcomingDates")

    /**
     * Capacity 32 is the exact length of the result: 21 characters of prefix, 10 for the class
     * name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("MeetupItem").append(')') }

    override fun fromJson(reader: JsonReader): MeetupItem {
        var id: String? = null
        var name: String? = null
        var meetingPoint: MeetingPoint? = null
        var trainingConfig: TrainingConfigItem? = null
        var headerImage: PathWrapper? = null
        var upcomingDates: List<UpcomingDate>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                // No null check: a JSON null leaves meetingPoint null, which the constructor
                // accepts.
                2 -> meetingPoint = meetingPointAdapter.fromJson(reader)
                3 -> trainingConfig = trainingConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trainingConfig", "trainingConfig", reader)
                4 -> headerImage = headerImageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headerImage", "headerImage", reader)
                5 -> upcomingDates = upcomingDatesAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // meetingPoint and upcomingDates pass through unchecked, so an object without them still
        // decodes.
        return MeetupItem(id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            meetingPoint = meetingPoint,
            trainingConfig = trainingConfig ?: throw Util.missingProperty("trainingConfig", "trainingConfig", reader),
            headerImage = headerImage ?: throw Util.missingProperty("headerImage", "headerImage", reader),
            upcomingDates = upcomingDates)
    }

    override fun toJson(writer: JsonWriter, value: MeetupItem?) {
        if (value == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("meetingPoint")
        meetingPointAdapter.toJson(writer, value.meetingPoint)
        writer.name("trainingConfig")
        trainingConfigAdapter.toJson(writer, value.trainingConfig)
        writer.name("headerImage")
        headerImageAdapter.toJson(writer, value.headerImage)
        writer.name("upcomingDates")
        upcomingDatesAdapter.toJson(writer, value.upcomingDates)
        writer.endObject()
    }
}
