/*
 * Converts a RunEventItem to and from a JSON object with eight known keys. fromJson reads the
 * object once, matching each key by index against the options table and keeping the decoded value
 * in a local variable. After the closing brace it checks that the five required fields were seen
 * and builds the item through its primary constructor. toJson writes the same eight keys in the
 * same order. Both directions share the per-field adapters fetched from the Moshi instance when
 * the adapter is built.
 */
package com.rendaro.wingsforlifeworldrun.model.event

import com.rendaro.wingsforlifeworldrun.model.common.PathWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RunEventItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RunEventItem>() {

    /**
     * The order of names here fixes the indices selectName returns in fromJson, from id at 0 to
     * badges at 7. Inserting or reordering a name means renumbering every branch of the when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "name", "isAppRun", "isOrganizedAppRun", "location", "localTime",
            "headerImage", "badges")

    /**
     * Decodes both id and name. The "id" argument only names the field in errors Moshi raises
     * while looking up the adapter.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * Shared by isAppRun and isOrganizedAppRun. In Kotlin, Boolean::class.java is the primitive
     * boolean class.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isAppRun")

    private val locationAdapter: JsonAdapter<EventLocation> = moshi.adapter(EventLocation::class.java,
            emptySet(), "location")

    private val localTimeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "localTime")

    private val headerImageAdapter: JsonAdapter<PathWrapper> = moshi.adapter(PathWrapper::class.java,
            emptySet(), "headerImage")

    private val badgesAdapter: JsonAdapter<List<EventBadge>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            EventBadge::class.java), emptySet(), "badges")

    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("RunEventItem").append(')')
        }

    /**
     * Each local stays null until its key appears, and a repeated key overwrites the earlier
     * value. Unknown keys fall to the -1 branch and are skipped, so extra fields in the input do
     * not fail parsing.
     */
    override fun fromJson(reader: JsonReader): RunEventItem {
        var id: String? = null
        var name: String? = null
        var isAppRun: Boolean? = null
        var isOrganizedAppRun: Boolean? = null
        var location: EventLocation? = null
        var localTime: String? = null
        var headerImage: PathWrapper? = null
        var badges: List<EventBadge>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // For the five required fields, an explicit JSON null is rejected here with
                // unexpectedNull, while an absent key is caught later by missingProperty.
                // Location, localTime and badges take whatever their adapters return, null
                // included.
                0 -> id = this.idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                1 -> name = this.idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                2 -> isAppRun = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAppRun",
                        "isAppRun", reader)
                3 -> isOrganizedAppRun = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isOrganizedAppRun",
                        "isOrganizedAppRun", reader)
                4 -> location = this.locationAdapter.fromJson(reader)
                5 -> localTime = this.localTimeAdapter.fromJson(reader)
                6 -> headerImage = this.headerImageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headerImage",
                        "headerImage", reader)
                7 -> badges = this.badgesAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object holding only id, name, isAppRun, isOrganizedAppRun and headerImage
        // yields an item whose location, localTime and badges are null. Dropping isAppRun instead
        // throws missingProperty for isAppRun. Arguments are evaluated in written order, so the
        // first absent required field in that order is the one reported.
        return RunEventItem(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                isAppRun = isAppRun ?: throw Util.missingProperty("isAppRun", "isAppRun",
                    reader),
                isOrganizedAppRun = isOrganizedAppRun ?: throw Util.missingProperty("isOrganizedAppRun",
                    "isOrganizedAppRun", reader), location = location, localTime = localTime,
                headerImage = headerImage ?: throw Util.missingProperty("headerImage",
                    "headerImage", reader),
                badges = badges
        )
    }

    /**
     * Writes every key in the same order as options, including the three optional ones. A null
     * RunEventItem is refused before anything is written.
     */
    override fun toJson(writer: JsonWriter, value: RunEventItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.idAdapter.toJson(writer, value.id)
        writer.name("name")
        this.idAdapter.toJson(writer, value.name)
        writer.name("isAppRun")
        this.booleanAdapter.toJson(writer, value.isAppRun)
        writer.name("isOrganizedAppRun")
        this.booleanAdapter.toJson(writer, value.isOrganizedAppRun)
        writer.name("location")
        this.locationAdapter.toJson(writer, value.location)
        writer.name("localTime")
        this.localTimeAdapter.toJson(writer, value.localTime)
        writer.name("headerImage")
        this.headerImageAdapter.toJson(writer, value.headerImage)
        writer.name("badges")
        this.badgesAdapter.toJson(writer, value.badges)
        writer.endObject()
    }
}
