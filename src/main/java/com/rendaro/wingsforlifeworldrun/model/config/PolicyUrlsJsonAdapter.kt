/*
 * Converts PolicyUrls to and from a JSON object with the keys participation, privacy and imprint.
 * All three properties go through one shared string adapter. Reading fills locals in whatever
 * order the keys arrive, skips unknown entries and leaves absent keys null. Writing always emits
 * the three keys in the order given in options.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PolicyUrlsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PolicyUrls>() {
    private val options: JsonReader.Options = JsonReader.Options.of("participation", "privacy",
            "imprint")

    /**
     * One adapter serves all three fields, because each of them is a nullable String. The name
     * participation only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "participation")

    override fun fromJson(reader: JsonReader): PolicyUrls {
        reader.beginObject()
        var participation: String? = null
        var privacy: String? = null
        var imprint: String? = null
        while (reader.hasNext()) {
            // The indices follow the order in Options.of, so 0 is participation, 1 is privacy and
            // 2 is imprint. Inserting a name into that list shifts every branch after it.
            when (reader.selectName(options)) {
                0 -> participation = stringAdapter.fromJson(reader)
                1 -> privacy = stringAdapter.fromJson(reader)
                2 -> imprint = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PolicyUrls(
            participation = participation,
            privacy = privacy,
            imprint = imprint,
        )
    }

    override fun toJson(writer: JsonWriter, value: PolicyUrls?) {
        // The NullPointerException is raised before beginObject, so no partial object is written.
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

    /**
     * The length is 32: "GeneratedJsonAdapter(" has 21, "PolicyUrls" has 10 and ")" has 1.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("PolicyUrls").append(')')
    }
}
