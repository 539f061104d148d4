/*
 * Maps a JSON object with "participation", "privacy" and "imprint" keys to PolicyUrls and back,
 * with one nullable String adapter serving all three fields. fromJson reads the names in any order
 * and leaves any absent key as null. If a key repeats, the later value overwrites the earlier one.
 * toJson writes the three keys in the fixed order of the options list.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PolicyUrlsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PolicyUrls>() {
    /**
     * Indices 0, 1 and 2 returned by selectName follow this order, so reordering the names means
     * reordering the when branches in fromJson to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("participation", "privacy",
      "imprint")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "participation")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("PolicyUrls").append(')')
    }

    override fun fromJson(reader: JsonReader): PolicyUrls {
        var participation: String? = null
        var privacy: String? = null
        var imprint: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> participation = stringAdapter.fromJson(reader)
                1 -> privacy = stringAdapter.fromJson(reader)
                2 -> imprint = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed as well, otherwise the next hasNext/selectName
                    // pass would land on that value instead of on a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PolicyUrls(
            participation = participation,
            privacy = privacy,
            imprint = imprint
        )
    }

    override fun toJson(writer: JsonWriter, value: PolicyUrls?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("participation")
        stringAdapter.toJson(writer, value.participation)
        writer.name("privacy")
        stringAdapter.toJson(writer, value.privacy)
        writer.name("imprint")
        stringAdapter.toJson(writer, value.imprint)
        writer.endObject()
    }
}
