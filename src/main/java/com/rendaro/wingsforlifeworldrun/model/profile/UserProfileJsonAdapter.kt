/*
 * Converts UserProfile to and from JSON with Moshi. fromJson walks the object's keys once,
 * matching each against the options table and decoding it with one of the per-type adapters built
 * in the constructor. It then builds the profile and fails if a required property never appeared.
 * toJson writes all eleven keys in a fixed order through the same adapters, which each instance
 * creates once and uses in both directions.
 */
package com.rendaro.wingsforlifeworldrun.model.profile

import com.rendaro.wingsforlifeworldrun.model.common.UserImagePathWrapper
import com.rendaro.wingsforlifeworldrun.model.donation.DonationData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserProfileJsonAdapter(moshi: Moshi) : JsonAdapter<UserProfile>() {
    /**
     * selectName returns a key's position in this list, so the order here must match the numbered
     * branches in fromJson; for example "personalGoal" is index 5 and lands in branch 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "firstname", "lastname", "gender", "nationalityIso2",
        "personalGoal", "avatar", "profileHeader", "shareUrl", "donateUrl", "donationInformation"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Shared by firstname, lastname, gender, nationalityIso2 and shareUrl, just as stringAdapter
     * serves both id and donateUrl.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "firstname")

    /**
     * javaObjectType asks for the boxed java.lang.Double rather than primitive double, so this
     * adapter's type can carry a null goal.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "personalGoal")

    private val userImagePathWrapperAdapter: JsonAdapter<UserImagePathWrapper> =
        moshi.adapter(UserImagePathWrapper::class.java, emptySet(), "avatar")

    private val donationDataAdapter: JsonAdapter<DonationData> =
        moshi.adapter(DonationData::class.java, emptySet(), "donationInformation")

    /**
     * The capacity 33 equals the length of "GeneratedJsonAdapter(UserProfile)": 21 + 11 + 1
     * characters.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("UserProfile").append(')')
    }

    override fun fromJson(reader: JsonReader): UserProfile {
        // Every property starts as null, so after the loop a null required field means its key was
        // absent from the JSON; a repeated key simply overwrites the earlier value.
        var id: String? = null
        var firstname: String? = null
        var lastname: String? = null
        var gender: String? = null
        var nationalityIso2: String? = null
        var personalGoal: Double? = null
        var avatar: UserImagePathWrapper? = null
        var profileHeader: UserImagePathWrapper? = null
        var shareUrl: String? = null
        var donateUrl: String? = null
        var donationInformation: DonationData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required field fails at once with unexpectedNull, while a
                // missing key is only detected after the loop.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> firstname = nullableStringAdapter.fromJson(reader)
                2 -> lastname = nullableStringAdapter.fromJson(reader)
                3 -> gender = nullableStringAdapter.fromJson(reader)
                4 -> nationalityIso2 = nullableStringAdapter.fromJson(reader)
                5 -> personalGoal = nullableDoubleAdapter.fromJson(reader)
                6 -> avatar = userImagePathWrapperAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("avatar", "avatar", reader)
                7 -> profileHeader = userImagePathWrapperAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("profileHeader", "profileHeader", reader)
                8 -> shareUrl = nullableStringAdapter.fromJson(reader)
                9 -> donateUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("donateUrl", "donateUrl", reader)
                10 -> donationInformation = donationDataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("donationInformation", "donationInformation", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // On -1 selectName has not consumed the name, so both the name and its value
                    // must be skipped before the next key can be read; unknown keys are thus
                    // ignored rather than rejected.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Optional properties pass through as null when missing, and each required one throws
        // missingProperty naming the absent key.
        return UserProfile(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            firstname = firstname,
            lastname = lastname,
            gender = gender,
            nationalityIso2 = nationalityIso2,
            personalGoal = personalGoal,
            avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
            profileHeader = profileHeader
                ?: throw Util.missingProperty("profileHeader", "profileHeader", reader),
            shareUrl = shareUrl,
            donateUrl = donateUrl ?: throw Util.missingProperty("donateUrl", "donateUrl", reader),
            donationInformation = donationInformation
                ?: throw Util.missingProperty("donationInformation", "donationInformation", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserProfile?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name is written just before its value, and nullable properties go to the nullable
        // adapters as given, so the output key order mirrors the constructor's parameter order.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("firstname")
        nullableStringAdapter.toJson(writer, value_.firstname)
        writer.name("lastname")
        nullableStringAdapter.toJson(writer, value_.lastname)
        writer.name("gender")
        nullableStringAdapter.toJson(writer, value_.gender)
        writer.name("nationalityIso2")
        nullableStringAdapter.toJson(writer, value_.nationalityIso2)
        writer.name("personalGoal")
        nullableDoubleAdapter.toJson(writer, value_.personalGoal)
        writer.name("avatar")
        userImagePathWrapperAdapter.toJson(writer, value_.avatar)
        writer.name("profileHeader")
        userImagePathWrapperAdapter.toJson(writer, value_.profileHeader)
        writer.name("shareUrl")
        nullableStringAdapter.toJson(writer, value_.shareUrl)
        writer.name("donateUrl")
        stringAdapter.toJson(writer, value_.donateUrl)
        writer.name("donationInformation")
        donationDataAdapter.toJson(writer, value_.donationInformation)
        writer.endObject()
    }
}
