/*
 * Reads and writes Rank as a JSON object whose only known key is "overall". Other keys are
 * skipped, and if the key is missing, overall stays null.
 */
package com.rendaro.wingsforlifeworldrun.model.leaderboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RankJsonAdapter(moshi: Moshi) : JsonAdapter<Rank>() {

    private val options: JsonReader.Options = JsonReader.Options.of("overall")

    /**
     * javaObjectType asks for the boxed Integer type, matching the nullable Int? property rather
     * than primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "overall"
    )

    override fun fromJson(reader: JsonReader): Rank {
        var overall: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "overall" appears more than once, the last value read is kept.
                0 -> overall = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Rank(
            overall
        )
    }

    override fun toJson(writer: JsonWriter, value: Rank?) {
        // Null is rejected here; wrap the adapter with nullSafe() to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("overall")
        nullableIntAdapter.toJson(writer, value.overall)
        writer.endObject()
    }

    /**
     * 26 equals 21 + 4 + 1 for the three appended pieces.
     */
    override fun toString(): String =
        buildString(26) { append("GeneratedJsonAdapter(").append("Rank").append(')') }
}
