/*
 * Converts an EventParticipant to and from a JSON object with the keys id, firstname, lastname,
 * nationality and user. fromJson walks the object one key at a time, matches each name against
 * NAME_OPTIONS and hands its value to that field's adapter. It builds the participant only after
 * endObject. toJson writes the same five keys in that fixed order, using the adapters looked up
 * once in the constructor.
 */
package com.rendaro.wingsforlifeworldrun.model.event

import com.rendaro.wingsforlifeworldrun.model.common.Nationality
import com.rendaro.wingsforlifeworldrun.model.leaderboard.User
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Moshi adapter for [EventParticipant]; `id` is required, all other fields may be null. */
class EventParticipantJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventParticipant>() {
    /**
     * The last argument is only a field label for Moshi's lookup error messages, so
     * nullableStringAdapter serves lastname as well even though it is labelled "firstname".
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "firstname")
    private val nationalityAdapter: JsonAdapter<Nationality?> = moshi.adapter(Nationality::class.java, emptySet(), "nationality")
    private val userAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(), "user")

    override fun fromJson(reader: JsonReader): EventParticipant {
        var id: String? = null
        var firstname: String? = null
        var lastname: String? = null
        var nationality: Nationality? = null
        var user: User? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in NAME_OPTIONS, so the branch numbers must
            // follow that list's order. A repeated key overwrites the earlier value:
            // {"id":"7","id":"8"} yields id "8".
            when (reader.selectName(NAME_OPTIONS)) {
                // A JSON null for id fails here at once, even if a valid id comes later; an id
                // that never appears fails only after the loop.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> firstname = nullableStringAdapter.fromJson(reader)
                2 -> lastname = nullableStringAdapter.fromJson(reader)
                3 -> nationality = nationalityAdapter.fromJson(reader)
                4 -> user = userAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name is skipped before
                    // its value; a nested object or array is skipped whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EventParticipant(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            firstname = firstname,
            lastname = lastname,
            nationality = nationality,
            user = user
        )
    }

    override fun toJson(writer: JsonWriter, value: EventParticipant?) {
        // Null is rejected rather than written, so this adapter alone cannot serialize an absent
        // participant.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id"); stringAdapter.toJson(writer, value.id)
        writer.name("firstname"); nullableStringAdapter.toJson(writer, value.firstname)
        writer.name("lastname"); nullableStringAdapter.toJson(writer, value.lastname)
        writer.name("nationality"); nationalityAdapter.toJson(writer, value.nationality)
        writer.name("user"); userAdapter.toJson(writer, value.user)
        writer.endObject()
    }

    /**
     * The capacity 38 is the exact length of the text (21 + 16 + 1 characters), so the builder
     * never has to grow.
     */
    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(EventParticipant)") }

    companion object {
        /**
         * Kept in the companion so that every adapter instance shares one prepared set of names.
         */
        private val NAME_OPTIONS = JsonReader.Options.of(
            "id", "firstname", "lastname", "nationality", "user"
        )
    }
}
