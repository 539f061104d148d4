/*
 * Maps Team to and from its fourteen-key JSON object using Moshi. Six delegate adapters are
 * fetched once in the constructor and shared by fields of the same type. fromJson matches each
 * incoming key to its index in options and parses it into a nullable local. After the object
 * closes, it constructs Team with the required fields checked. Eight keys are required and six may
 * be null or missing. toJson writes all fourteen keys in the order of options through the same
 * delegates.
 */
package com.rendaro.wingsforlifeworldrun.model.team

import com.rendaro.wingsforlifeworldrun.model.common.PathWrapper
import com.rendaro.wingsforlifeworldrun.model.donation.DonationData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TeamJsonAdapter(moshi: Moshi) : JsonAdapter<Team>() {
    /**
     * Positions in this list are the numbers matched in fromJson, from id at 0 to pin at 13.
     * Inserting a key shifts every later branch.
     */
    private val options = JsonReader.Options.of(
        "id",
        "name",
        "avatar",
        "header",
        "description",
        "memberCountActive",
        "memberCountInactive",
        "isLocked",
        "donationInformation",
        "shareUrlWeb",
        "shareUrlJoinOrRegister",
        "donateUrl",
        "captain",
        "pin"
    )

    /**
     * Used for id and name, the only non-null strings. The property name given is just the first
     * field that uses it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id")
    private val pathWrapperAdapter: JsonAdapter<PathWrapper> = moshi.adapter(
        PathWrapper::class.java,
        emptySet(),
        "avatar")
    /**
     * Covers description, the three URLs and pin, whose nulls are stored rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "description")
    /**
     * Int::class.java is the primitive int class. This one adapter reads both member counts and
     * isLocked.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "memberCountActive")
    private val donationDataAdapter: JsonAdapter<DonationData> = moshi.adapter(
        DonationData::class.java,
        emptySet(),
        "donationInformation")
    /**
     * Typed nullable so captain can stay null whether the key holds null or is missing.
     */
    private val teamMemberAdapter: JsonAdapter<TeamMember?> = moshi.adapter(
        TeamMember::class.java,
        emptySet(),
        "captain")

    override fun fromJson(reader: JsonReader): Team {
        var id: String? = null
        var name: String? = null
        var avatar: PathWrapper? = null
        var header: PathWrapper? = null
        var description: String? = null
        var memberCountActive: Int? = null
        var memberCountInactive: Int? = null
        // isLocked travels as a JSON number and is kept as Int here, not as a boolean.
        var isLocked: Int? = null
        var donationInformation: DonationData? = null
        var shareUrlWeb: String? = null
        var shareUrlJoinOrRegister: String? = null
        var donateUrl: String? = null
        var captain: TeamMember? = null
        var pin: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Required keys throw unexpectedNull as soon as a JSON null is read for them; optional
            // keys keep the null. Any repeated key overwrites the value read before it.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> avatar = pathWrapperAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar", "avatar", reader)
                3 -> header = pathWrapperAdapter.fromJson(reader) ?: throw Util.unexpectedNull("header_", "header", reader)
                4 -> description = nullableStringAdapter.fromJson(reader)
                5 -> memberCountActive = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberCountActive", "memberCountActive", reader)
                6 -> memberCountInactive = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberCountInactive", "memberCountInactive", reader)
                7 -> isLocked = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLocked", "isLocked", reader)
                8 -> donationInformation = donationDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("donationInformation", "donationInformation", reader)
                9 -> shareUrlWeb = nullableStringAdapter.fromJson(reader)
                10 -> shareUrlJoinOrRegister = nullableStringAdapter.fromJson(reader)
                11 -> donateUrl = nullableStringAdapter.fromJson(reader)
                12 -> captain = teamMemberAdapter.fromJson(reader)
                13 -> pin = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unrecognised key unread, so both its name and its value
                    // are skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Because the object is closed first, a missing required key is reported only after the
        // whole object has been read.
        reader.endObject()

        // Missing required fields are checked in argument order, so the first absent one is the
        // one reported. For example, input holding only id and name gets past those two and throws
        // missingProperty for avatar.
        return Team(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
            header = header ?: throw Util.missingProperty("header_", "header", reader),
            description = description,
            memberCountActive = memberCountActive ?: throw Util.missingProperty("memberCountActive", "memberCountActive", reader),
            memberCountInactive = memberCountInactive ?: throw Util.missingProperty("memberCountInactive", "memberCountInactive", reader),
            isLocked = isLocked ?: throw Util.missingProperty("isLocked", "isLocked", reader),
            donationInformation = donationInformation ?: throw Util.missingProperty("donationInformation", "donationInformation", reader),
            shareUrlWeb = shareUrlWeb,
            shareUrlJoinOrRegister = shareUrlJoinOrRegister,
            donateUrl = donateUrl,
            captain = captain,
            pin = pin
        )
    }

    /**
     * A null Team throws. Callers that want null output must wrap this adapter with nullSafe(), as
     * the message says.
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
        writer.name("shareUrlJoinOrRegister")
        nullableStringAdapter.toJson(writer, value.shareUrlJoinOrRegister)
        writer.name("donateUrl")
        nullableStringAdapter.toJson(writer, value.donateUrl)
        writer.name("captain")
        teamMemberAdapter.toJson(writer, value.captain)
        writer.name("pin")
        nullableStringAdapter.toJson(writer, value.pin)
        writer.endObject()
    }

    /**
     * 26 = 21 prefix characters + 4 for Team + 1 parenthesis.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Team").append(')') }
}
