/*
 * Reads and writes Team objects as JSON through Moshi, covering thirteen named fields.
 * Construction resolves the nested adapters once, one per value type, so the String, PathWrapper,
 * nullable String and Int adapters are each shared by several fields. fromJson fills local
 * variables while scanning the object and checks that the required fields are present when
 * building the Team. toJson emits every field in the same order as the options list.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.rendaro.wingsforlifeworldrun.data.network.PathWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TeamJsonAdapter(moshi: Moshi) : JsonAdapter<Team>() {

    /**
     * selectName maps a name to its position here, so indices 0 to 12 in fromJson must follow this
     * order. Inserting a name shifts every later branch.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "name", "avatar",
            "header", "description", "memberCountActive", "memberCountInactive", "isLocked",
            "donationInformation", "shareUrlWeb", "donateUrl", "captain", "pin")

    val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet<Annotation>(), "id")

    val pathWrapperAdapter: JsonAdapter<PathWrapper> =
            moshi.adapter(PathWrapper::class.java, emptySet<Annotation>(), "avatar")

    /**
     * This uses the same lookup as stringAdapter, but the nullable type lets the optional text
     * fields keep a JSON null as null, where the required fields throw on it.
     */
    val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet<Annotation>(), "description")

    /**
     * Looked up for the primitive int type and shared by both member counts and isLocked, all of
     * which reject null.
     */
    val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType, emptySet<Annotation>(),
                    "memberCountActive")

    val donationDataAdapter: JsonAdapter<DonationData> =
            moshi.adapter(DonationData::class.java, emptySet<Annotation>(),
                    "donationInformation")

    val teamMemberAdapter: JsonAdapter<TeamMember> =
            moshi.adapter(TeamMember::class.java, emptySet<Annotation>(), "captain")

    override fun toString(): String = "GeneratedJsonAdapter(Team)"

    /**
     * Each local starts as null, which marks its field as not yet seen. The entity is built only
     * after the whole object has been read.
     */
    override fun fromJson(reader: JsonReader): Team {
        var id: String? = null
        var name: String? = null
        var avatar: PathWrapper? = null
        var header: PathWrapper? = null
        var description: String? = null
        var memberCountActive: Int? = null
        var memberCountInactive: Int? = null
        var isLocked: Int? = null
        var donationInformation: DonationData? = null
        var shareUrlWeb: String? = null
        var donateUrl: String? = null
        var captain: TeamMember? = null
        var pin: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Branches 0 to 3 and 5 to 8 throw unexpectedNull on a JSON null, while description,
            // shareUrlWeb, donateUrl, captain and pin take null as it is. A duplicate name keeps
            // the last value read.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                2 -> avatar = pathWrapperAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "avatar", "avatar", reader)
                3 -> header = pathWrapperAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "header", "header", reader)
                4 -> description = nullableStringAdapter.fromJson(reader)
                5 -> memberCountActive = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("memberCountActive", "memberCountActive", reader)
                6 -> memberCountInactive = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("memberCountInactive", "memberCountInactive", reader)
                7 -> isLocked = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLocked",
                        "isLocked", reader)
                8 -> donationInformation = donationDataAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("donationInformation", "donationInformation", reader)
                9 -> shareUrlWeb = nullableStringAdapter.fromJson(reader)
                10 -> donateUrl = nullableStringAdapter.fromJson(reader)
                11 -> captain = teamMemberAdapter.fromJson(reader)
                12 -> pin = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Runs only after hasNext returns false and consumes the closing brace, leaving the reader
        // positioned after this object.
        reader.endObject()
        // A required field still null here was absent from the JSON, and missingProperty reports
        // the first one in this argument order. For example, an object lacking both name and
        // header fails on name.
        return Team(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
                header = header ?: throw Util.missingProperty("header", "header", reader),
                description = description,
                memberCountActive = memberCountActive ?: throw
                Util.missingProperty("memberCountActive", "memberCountActive", reader),
                memberCountInactive = memberCountInactive ?: throw
                Util.missingProperty("memberCountInactive", "memberCountInactive", reader),
                isLocked = isLocked ?: throw Util.missingProperty("isLocked", "isLocked", reader),
                donationInformation = donationInformation ?: throw
                Util.missingProperty("donationInformation", "donationInformation", reader),
                shareUrlWeb = shareUrlWeb,
                donateUrl = donateUrl,
                captain = captain,
                pin = pin
        )
    }

    /**
     * Refuses a null Team outright. Optional fields are passed to their adapters even when null,
     * so how a null is written depends on those adapters and on the writer's settings.
     */
    override fun toJson(writer: JsonWriter, value: Team?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("avatar")
        pathWrapperAdapter.toJson(writer, value.avatar)
        writer.name("header")
        pathWrapperAdapter.toJson(writer, value.header)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("memberCountActive")
        intAdapter.toJson(writer, value.memberCountActive)
        writer.name("memberCountInactive")
        intAdapter.toJson(writer, value.memberCountInactive)
        writer.name("isLocked")
        intAdapter.toJson(writer, value.isLocked)
        writer.name("donationInformation")
        donationDataAdapter.toJson(writer, value.donationInformation)
        writer.name("shareUrlWeb")
        nullableStringAdapter.toJson(writer, value.shareUrlWeb)
        writer.name("donateUrl")
        nullableStringAdapter.toJson(writer, value.donateUrl)
        writer.name("captain")
        teamMemberAdapter.toJson(writer, value.captain)
        writer.name("pin")
        nullableStringAdapter.toJson(writer, value.pin)
        writer.endObject()
    }
}
