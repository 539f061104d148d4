/*
 * Converts LeaderboardRunner to and from a JSON object, using Moshi adapters that the constructor
 * looks up once for each property type. Reading matches each name against a fixed list and passes
 * its value to the matching adapter. Nested user, result and rank objects are parsed by whichever
 * adapters the Moshi instance returns for those types. Writing emits the seven names in one fixed
 * order.
 */
package com.rendaro.wingsforlifeworldrun.model.leaderboard

import com.rendaro.wingsforlifeworldrun.model.common.Nationality
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LeaderboardRunnerJsonAdapter(moshi: Moshi) : JsonAdapter<LeaderboardRunner>() {

    /**
     * selectName returns a position in this list, so "nationality" gives 3 and reaches the 3
     * branch; reordering the names means renumbering the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "firstname", "lastname", "nationality", "user", "result", "rank")

    /**
     * One String adapter serves id, firstname and lastname.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "id"
    )

    private val nullableNationalityAdapter: JsonAdapter<Nationality?> = moshi.adapter(
        Nationality::class.java,
        emptySet(), "nationality"
    )

    private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter(
        User::class.java,
        emptySet(), "user"
    )

    private val nullableResultAdapter: JsonAdapter<Result?> = moshi.adapter(
        Result::class.java,
        emptySet(), "result"
    )

    private val nullableRankAdapter: JsonAdapter<Rank?> = moshi.adapter(
        Rank::class.java,
        emptySet(), "rank"
    )

    /**
     * Missing names leave their local null. A name repeated in one object keeps its last value
     * because each branch overwrites, so {"id":"a","id":"b"} gives id "b".
     */
    override fun fromJson(reader: JsonReader): LeaderboardRunner {
        var id: String? = null
        var firstname: String? = null
        var lastname: String? = null
        var nationality: Nationality? = null
        var user: User? = null
        var result: Result? = null
        var rank: Rank? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> firstname = stringAdapter.fromJson(reader)
                2 -> lastname = stringAdapter.fromJson(reader)
                3 -> nationality = nullableNationalityAdapter.fromJson(reader)
                4 -> user = nullableUserAdapter.fromJson(reader)
                5 -> result = nullableResultAdapter.fromJson(reader)
                6 -> rank = nullableRankAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping only the name would leave the reader on its value instead of the
                    // next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LeaderboardRunner(
            id,
            firstname,
            lastname,
            nationality,
            user,
            result,
            rank
        )
    }

    /**
     * A null value throws rather than being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: LeaderboardRunner?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("firstname")
        stringAdapter.toJson(writer, value.firstname)
        writer.name("lastname")
        stringAdapter.toJson(writer, value.lastname)

        writer.name("nationality")
        nullableNationalityAdapter.toJson(writer, value.nationality)

        writer.name("user")
        nullableUserAdapter.toJson(writer, value.user)

        writer.name("result")
        nullableResultAdapter.toJson(writer, value.result)

        writer.name("rank")
        nullableRankAdapter.toJson(writer, value.rank)
        writer.endObject()
    }

    /**
     * 39 is the exact output length: 21 characters for "GeneratedJsonAdapter(", 17 for
     * "LeaderboardRunner" and 1 for ')'.
     */
    override fun toString(): String =
        buildString(39) { append("GeneratedJsonAdapter(").append("LeaderboardRunner").append(')') }
}
