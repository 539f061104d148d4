/*
 * Converts RaceTimeData to and from JSON with Moshi while respecting its two default parameter
 * values. fromJson reads each known member, and clears a bit in mask0 for leaderboardYear or
 * shouldUpdateToken when that member appears. If both appeared, it calls the constructor directly.
 * Otherwise it calls Kotlin's synthetic defaults constructor by reflection, and that constructor
 * uses the set bits to pick defaults. toJson writes all seven properties in declaration order.
 */
package com.rendaro.wingsforlifeworldrun.model.race

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RaceTimeDataJsonAdapter(moshi: Moshi) : JsonAdapter<RaceTimeData>() {
    /**
     * Indexes 0 to 6 follow constructor parameter order, so index 4 maps to mask bit 0x10 and
     * index 6 to bit 0x40.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("raceStartDate",
        "countdownDate", "registrationYear", "raceYear",
        "leaderboardYear", "isRegistrationOpen",
        "shouldUpdateToken")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "raceStartDate")

    /**
     * Shared by registrationYear, raceYear and leaderboardYear.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Integer::class.java,
        emptySet(), "registrationYear")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(java.lang.Boolean::class.java,
        emptySet(), "isRegistrationOpen")

    /**
     * Non-null Boolean adapter, so an explicit JSON null for shouldUpdateToken is an error, not
     * false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "shouldUpdateToken")

    /**
     * Holds the reflected constructor after the first lookup; threads that race may each look it
     * up and store an equal result.
     */
    @Volatile
    private var constructorCache:
            Constructor<RaceTimeData>? = null

    /**
     * 34 is the length of "GeneratedJsonAdapter(RaceTimeData)".
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("RaceTimeData").append(')')
    }

    override fun fromJson(reader: JsonReader): RaceTimeData {
        // All bits start set, meaning every parameter is treated as defaulted until its member is
        // read.
        var mask0 = -1
        // Placeholder only; when bit 0x40 stays set, the defaults constructor ignores this value
        // and uses its own default.
        var shouldUpdateToken: Boolean = false

        var raceStartDate: String? = null
        var countdownDate: String? = null
        var registrationYear: Int? = null
        var raceYear: Int? = null
        var leaderboardYear: Int? = null
        var isRegistrationOpen: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skip values with unknown names
                    reader.skipName()
                    reader.skipValue()
                }

                // Nullable fields without defaults accept null or absence alike, so they need no
                // mask bit.
                0 -> raceStartDate = stringAdapter.fromJson(reader)

                1 -> countdownDate = stringAdapter.fromJson(reader)

                2 -> registrationYear = nullableIntAdapter.fromJson(reader)

                3 -> raceYear = nullableIntAdapter.fromJson(reader)

                4 -> {
                    // An explicit null still counts as supplied and clears the bit, so null is
                    // kept rather than replaced by the default.
                    leaderboardYear = nullableIntAdapter.fromJson(reader)
                    // Clear the default-value bit of leaderboardYear
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> isRegistrationOpen = nullableBooleanAdapter.fromJson(reader)

                6 -> {
                    shouldUpdateToken = booleanAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("shouldUpdateToken", "shouldUpdateToken",
                        reader)
                    // Clears bit 6 so the supplied value wins over the default.
                    mask0 = mask0 and 0x40.inv()
                }
            }
        }
        reader.endObject()

        // -1 with 0x10 and 0x40 cleared is 0xFFFFFFAF, so this path runs only when both defaulted
        // members were present.
        return if (mask0 == 0xFFFFFFAF.toInt()) {
            // Optimized path with no reflection
            RaceTimeData(
                raceStartDate = raceStartDate,
                countdownDate = countdownDate,
                registrationYear = registrationYear,
                raceYear = raceYear,
                leaderboardYear = leaderboardYear,
                isRegistrationOpen = isRegistrationOpen,
                shouldUpdateToken = shouldUpdateToken,
            )
        } else {
            // Reflection fallback path to support default parameter values
            @Suppress("UNCHECKED_CAST")
            val constructor = constructorCache ?: RaceTimeData::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Integer::class.java,
                Integer::class.java,
                Integer::class.java,
                java.lang.Boolean::class.java,
                Boolean::class.javaPrimitiveType,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorCache = it }
            // For example, JSON with shouldUpdateToken but no leaderboardYear gives mask0
            // 0xFFFFFFBF, so bit 4 stays set and leaderboardYear takes its default null.
            constructor.newInstance(
                raceStartDate, countdownDate, registrationYear, raceYear, leaderboardYear,
                isRegistrationOpen, shouldUpdateToken, mask0, null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RaceTimeData?) {
        // A null object is rejected instead of being written as JSON null.
        if (value == null) throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("raceStartDate")
        // Null properties go to the writer, which by Moshi's default drops the name and value
        // unless serializeNulls is on.
        stringAdapter.toJson(writer, value.raceStartDate)
        writer.name("countdownDate")
        stringAdapter.toJson(writer, value.countdownDate)
        writer.name("registrationYear")
        nullableIntAdapter.toJson(writer, value.registrationYear)
        writer.name("raceYear")
        nullableIntAdapter.toJson(writer, value.raceYear)
        writer.name("leaderboardYear")
        nullableIntAdapter.toJson(writer, value.leaderboardYear)
        writer.name("isRegistrationOpen")
        nullableBooleanAdapter.toJson(writer, value.isRegistrationOpen)
        writer.name("shouldUpdateToken")
        booleanAdapter.toJson(writer, value.shouldUpdateToken)
        writer.endObject()
    }
}
