/*
 * Converts MeetupRequest objects to and from JSON objects with seven keys, passing each value to a
 * Moshi adapter for its type that is fetched once in the constructor. fromJson walks the object's
 * keys, matching each to its position in options, and keeps every value in a local variable; it
 * builds the result only after endObject. toJson writes all seven keys in a fixed order. A bit
 * mask records whether type was present. That decides between calling the constructor directly and
 * calling the Kotlin default-argument constructor, which is found by reflection and cached in
 * constructorCache.
 */
package com.rendaro.wingsforlifeworldrun.model.connect

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MeetupRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MeetupRequest>() {
    /**
     * The order of keys here fixes the indices that selectName returns, name 0 through type 6, and
     * the branches of the when in fromJson depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "description", "participantLimit", "meetingPoint", "trainingConfig", "dates", "type")

    /**
     * One String adapter handles name, description and type, so reading and writing of all three
     * strings goes through it.
     */
    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Adapter for the primitive int; participantLimit is held as Int? during reading only so that
     * a missing key can be detected.
     */
    private val participantLimitAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "participantLimit")

    private val meetingPointAdapter: JsonAdapter<MeetingPoint> = moshi.adapter(MeetingPoint::class.java, emptySet(), "meetingPoint")

    private val trainingConfigAdapter: JsonAdapter<TrainingConfig> = moshi.adapter(TrainingConfig::class.java, emptySet(), "trainingConfig")

    /**
     * Built from List<MeetingDate> as a parameterized type so that each element is read and
     * written through Moshi's MeetingDate adapter.
     */
    private val datesAdapter: JsonAdapter<List<MeetingDate>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MeetingDate::class.java,
            ),
            emptySet(),
            "dates",
        )

    /**
     * Holds the default-argument constructor after its first lookup. It is volatile so other
     * threads see the stored value, and two threads racing at worst repeat the lookup.
     */
    @Volatile
    private var constructorCache: Constructor<MeetupRequest>? = null

    /**
     * Capacity 35 is the exact length: 21 characters of prefix including its open paren, 13 for
     * the name and one closing paren, so the builder never resizes.
     */
    override fun toString(): String =
        buildString(capacity = 35) {
            append("GeneratedJsonAdapter(").append("MeetupRequest").append(')')
        }

    /**
     * Reads one JSON object. A key seen twice keeps its last value, and required keys are checked
     * only after the whole object has been consumed.
     */
    override fun fromJson(reader: JsonReader): MeetupRequest {
        reader.beginObject()
        var name: String? = null
        var description: String? = null
        var participantLimit: Int? = null
        var meetingPoint: MeetingPoint? = null
        var trainingConfig: TrainingConfig? = null
        var dates: List<MeetingDate>? = null
        var type: String? = null
        // All 32 bits start set. Bit 6 (0x40) belongs to type, the seventh parameter, and is
        // cleared only when type is read, meaning its default is not needed.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, so extra fields do
                    // not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a required field fails at once with unexpectedNull, which names
                // the key.
                0 ->
                    name =
                        nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "name",
                            "name",
                            reader,
                        )
                1 ->
                    description =
                        nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "description",
                            "description",
                            reader,
                        )
                2 ->
                    participantLimit =
                        participantLimitAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "participantLimit",
                            "participantLimit",
                            reader,
                        )
                3 ->
                    meetingPoint =
                        meetingPointAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "meetingPoint",
                            "meetingPoint",
                            reader,
                        )
                4 ->
                    trainingConfig =
                        trainingConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "trainingConfig",
                            "trainingConfig",
                            reader,
                        )
                5 ->
                    dates = datesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dates", "dates", reader)
                6 -> {
                    type = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffbf is -1 with only bit 6 cleared, so type arrived and every argument is known.
        // The constructor is therefore called directly, and type as String cannot fail because a
        // null type was already rejected above.
        return if (mask0 == 0xffffffbf.toInt()) {
            @Suppress("UNCHECKED_CAST")
            MeetupRequest(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                description =
                    description ?: throw Util.missingProperty(
                        "description",
                        "description",
                        reader,
                    ),
                participantLimit =
                    participantLimit ?: throw Util.missingProperty(
                        "participantLimit",
                        "participantLimit",
                        reader,
                    ),
                meetingPoint =
                    meetingPoint ?: throw Util.missingProperty(
                        "meetingPoint",
                        "meetingPoint",
                        reader,
                    ),
                trainingConfig =
                    trainingConfig ?: throw Util.missingProperty(
                        "trainingConfig",
                        "trainingConfig",
                        reader,
                    ),
                dates = dates ?: throw Util.missingProperty("dates", "dates", reader),
                type = type as String,
            )
        } else {
            // Reached when type was absent; this constructor takes the seven values, the mask and
            // a marker. Example: with no type key, mask0 stays -1 and bit 6 is still set, so the
            // constructor replaces the null passed for type with MeetupRequest's own default.
            @Suppress("DEPRECATION")
            val localConstructor: Constructor<MeetupRequest> =
                this.constructorCache ?: MeetupRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    MeetingPoint::class.java,
                    TrainingConfig::class.java,
                    List::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorCache = it }
            // Required fields are still checked before the reflective call, so a missing name or
            // dates fails with missingProperty rather than inside the constructor.
            localConstructor.newInstance(
                name ?: throw Util.missingProperty("name", "name", reader),
                description ?: throw Util.missingProperty("description", "description", reader),
                participantLimit ?: throw Util.missingProperty(
                    "participantLimit",
                    "participantLimit",
                    reader,
                ),
                meetingPoint ?: throw Util.missingProperty("meetingPoint", "meetingPoint", reader),
                trainingConfig ?: throw Util.missingProperty(
                    "trainingConfig",
                    "trainingConfig",
                    reader,
                ),
                dates ?: throw Util.missingProperty("dates", "dates", reader),
                type,
                mask0,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: MeetupRequest?,
    ) {
        // This adapter refuses null, and the message points callers to nullSafe() for values that
        // may be null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("description")
        nameAdapter.toJson(writer, value.description)
        writer.name("participantLimit")
        participantLimitAdapter.toJson(writer, value.participantLimit)
        writer.name("meetingPoint")
        meetingPointAdapter.toJson(writer, value.meetingPoint)
        writer.name("trainingConfig")
        trainingConfigAdapter.toJson(writer, value.trainingConfig)
        writer.name("dates")
        datesAdapter.toJson(writer, value.dates)
        writer.name("type")
        nameAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
