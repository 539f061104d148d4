/*
 * Converts User to and from a JSON object with "id" and "avatar" keys, and hands avatar to
 * whatever adapter Moshi supplies for PathWrapper. Unknown keys are skipped, and a missing key
 * leaves its property null.
 */
package com.rendaro.wingsforlifeworldrun.model.leaderboard

import com.rendaro.wingsforlifeworldrun.model.common.PathWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {

    /**
     * Positions 0 and 1 here select the id and avatar branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "avatar")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "id"
    )

    private val nullableAvatarAdapter: JsonAdapter<PathWrapper?> = moshi.adapter(
        PathWrapper::class.java,
        emptySet(), "avatar")

    override fun fromJson(reader: JsonReader): User {
        var id: String? = null
        var avatar: PathWrapper? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                // Like every branch, this overwrites the local, so a repeated key keeps its last
                // value.
                1 -> avatar = nullableAvatarAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue passes the whole value, even a nested object or array, so the loop
                    // resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return User(
            id,
            avatar
        )
    }

    override fun toJson(writer: JsonWriter, value: User?) {
        // Null input throws; wrap the adapter with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("avatar")
        nullableAvatarAdapter.toJson(writer, value.avatar)
        writer.endObject()
    }

    /**
     * Capacity 26 matches the output: 21 + 4 for "User" + 1.
     */
    override fun toString(): String =
        buildString(26) { append("GeneratedJsonAdapter(").append("User").append(')') }
}
