/*
 * Converts between JSON objects and UserInfo using Moshi's streaming reader and writer. The
 * constructor asks the Moshi instance once for one delegate adapter per distinct value type, and
 * several fields share a delegate. fromJson walks the object's keys and matches each against the
 * options table by index. It keeps decoded values in locals and builds UserInfo only after the
 * closing brace, so missing required keys are detected at the end. toJson writes the same keys in
 * the same table order, so its output read back through fromJson lands in the same fields.
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.rendaro.wingsforlifeworldrun.model.common.UrlWrapper
import com.rendaro.wingsforlifeworldrun.model.common.UserImagePathWrapper
import com.rendaro.wingsforlifeworldrun.model.donation.DonationData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfo>() {
    /**
     * Position in this list is the index selectName returns, so the when branches in fromJson must
     * keep this exact order; inserting a name shifts every later branch. The JSON key is spelled
     * eventbaxxList, which differs in case from the Kotlin property eventBaxxList.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "email", "canChangeEmail", "firstname", "lastname", "gender", "birthdate", "countryIso2", "nationalityIso2", "personalGoal", "preferredDistanceUnit", "avatar", "profileHeader", "donateUrl", "shareUrl", "bringYourFriend", "donationInformation", "termConfig", "allowFollowRunner", "temporaryData", "eventbaxxList", "firstParticipation", "teasers", "partners")

    /**
     * Nullable String delegate shared by id and email; rejecting null for those two is done in
     * fromJson, not here.
     */
    private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * The boxed Boolean class is requested, so a JSON null decodes to null instead of failing.
     */
    private val canChangeEmailAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "canChangeEmail")

    /**
     * Nullable String delegate reused for every optional text field: firstname, lastname, gender,
     * birthdate, both ISO codes, preferredDistanceUnit, donateUrl and shareUrl.
     */
    private val firstnameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "firstname")

    private val personalGoalAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "personalGoal")

    /**
     * Shared by avatar and profileHeader, which are both required.
     */
    private val avatarAdapter: JsonAdapter<UserImagePathWrapper?> = moshi.adapter(UserImagePathWrapper::class.java, emptySet(), "avatar")

    private val bringYourFriendAdapter: JsonAdapter<BringYourFriendData?> = moshi.adapter(BringYourFriendData::class.java, emptySet(), "bringYourFriend")

    private val donationInformationAdapter: JsonAdapter<DonationData?> = moshi.adapter(DonationData::class.java, emptySet(), "donationInformation")

    private val termConfigAdapter: JsonAdapter<TermConfig?> = moshi.adapter(TermConfig::class.java, emptySet(), "termConfig")

    /**
     * Unlike canChangeEmail, this asks for the primitive boolean type, whose Moshi adapter does
     * not accept a JSON null, so a null fails inside the delegate before the unexpectedNull check
     * is reached.
     */
    private val allowFollowRunnerAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "allowFollowRunner")

    private val temporaryDataAdapter: JsonAdapter<TemporaryData?> = moshi.adapter(TemporaryData::class.java, emptySet(), "temporaryData")

    /**
     * MutableList maps to java.util.List at runtime, so this yields the adapter for
     * List<UrlWrapper>.
     */
    private val eventBaxxListAdapter: JsonAdapter<List<UrlWrapper>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, UrlWrapper::class.java), emptySet(), "eventBaxxList")

    private val firstParticipationAdapter: JsonAdapter<FirstParticipation?> = moshi.adapter(FirstParticipation::class.java, emptySet(), "firstParticipation")

    private val teasersAdapter: JsonAdapter<List<UserInfo.Teaser>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, UserInfo.Teaser::class.java), emptySet(), "teasers")

    private val partnersAdapter: JsonAdapter<UserInfo.Partners?> = moshi.adapter(UserInfo.Partners::class.java, emptySet(), "partners")

    /**
     * Capacity 30 is only a sizing hint; the text is always GeneratedJsonAdapter(UserInfo).
     */
    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(" + "UserInfo" + ')') }

    /**
     * Each local stays null until its key is seen, so null doubles as not-present; a repeated key
     * simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): UserInfo {
        var id: String? = null
        var email: String? = null
        var canChangeEmail: Boolean? = null
        var firstname: String? = null
        var lastname: String? = null
        var gender: String? = null
        var birthdate: String? = null
        var countryIso2: String? = null
        var nationalityIso2: String? = null
        var personalGoal: Double? = null
        var preferredDistanceUnit: String? = null
        var avatar: UserImagePathWrapper? = null
        var profileHeader: UserImagePathWrapper? = null
        var donateUrl: String? = null
        var shareUrl: String? = null
        var bringYourFriend: BringYourFriendData? = null
        var donationInformation: DonationData? = null
        var termConfig: TermConfig? = null
        var allowFollowRunner: Boolean? = null
        var temporaryData: TemporaryData? = null
        var eventBaxxList: List<UrlWrapper>? = null
        var firstParticipation: FirstParticipation? = null
        var teasers: List<UserInfo.Teaser>? = null
        var partners: UserInfo.Partners? = null
        reader.beginObject()
        // selectName returns the matching index from options, or -1 for any key not in the table.
        while (reader.hasNext()) when (reader.selectName(this.options)) {
            -1 -> {
                // unknown name: skip it together with its value
                reader.skipName()
                reader.skipValue()
            }
            0 -> {
                // Required keys distinguish two failures: an explicit JSON null throws
                // unexpectedNull here, while an absent key is caught later by missingProperty.
                id = this.idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
            }
            1 -> {
                email = this.idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
            }
            // Optional fields take whatever the delegate returns, so both a JSON null and an
            // absent key leave the local null.
            2 -> canChangeEmail = this.canChangeEmailAdapter.fromJson(reader)
            3 -> firstname = this.firstnameAdapter.fromJson(reader)
            4 -> lastname = this.firstnameAdapter.fromJson(reader)
            5 -> gender = this.firstnameAdapter.fromJson(reader)
            6 -> birthdate = this.firstnameAdapter.fromJson(reader)
            7 -> countryIso2 = this.firstnameAdapter.fromJson(reader)
            8 -> nationalityIso2 = this.firstnameAdapter.fromJson(reader)
            9 -> personalGoal = this.personalGoalAdapter.fromJson(reader)
            10 -> preferredDistanceUnit = this.firstnameAdapter.fromJson(reader)
            11 -> avatar = this.avatarAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar", "avatar", reader)
            12 -> profileHeader = this.avatarAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profileHeader", "profileHeader", reader)
            13 -> donateUrl = this.firstnameAdapter.fromJson(reader)
            14 -> shareUrl = this.firstnameAdapter.fromJson(reader)
            15 -> bringYourFriend = this.bringYourFriendAdapter.fromJson(reader)
            16 -> donationInformation = this.donationInformationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("donationInformation", "donationInformation", reader)
            17 -> termConfig = this.termConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("termConfig", "termConfig", reader)
            18 -> allowFollowRunner = this.allowFollowRunnerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allowFollowRunner", "allowFollowRunner", reader)
            19 -> temporaryData = this.temporaryDataAdapter.fromJson(reader)
            // The first name in the error is the Kotlin property and the second is the JSON key;
            // they differ only in the case of the b.
            20 -> eventBaxxList = this.eventBaxxListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("eventBaxxList", "eventbaxxList", reader)
            21 -> firstParticipation = this.firstParticipationAdapter.fromJson(reader)
            22 -> teasers = this.teasersAdapter.fromJson(reader)
            23 -> partners = this.partnersAdapter.fromJson(reader)
        }
        // endObject consumes the closing brace, and the required checks run after it, so a missing
        // key is only detected once the whole object has been read.
        reader.endObject()
        // Arguments are evaluated in order, so the first absent required key is the one reported,
        // in the order id, email, avatar, profileHeader, donationInformation, termConfig,
        // allowFollowRunner, eventBaxxList; for example {"id":"a"} fails on email.
        return UserInfo(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                email = email ?: throw Util.missingProperty("email", "email", reader),
                canChangeEmail = canChangeEmail,
                firstname = firstname,
                lastname = lastname,
                gender = gender,
                birthdate = birthdate,
                countryIso2 = countryIso2,
                nationalityIso2 = nationalityIso2,
                personalGoal = personalGoal,
                preferredDistanceUnit = preferredDistanceUnit,
                avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
                profileHeader = profileHeader ?: throw Util.missingProperty("profileHeader", "profileHeader", reader),
                donateUrl = donateUrl,
                shareUrl = shareUrl,
                bringYourFriend = bringYourFriend,
                donationInformation = donationInformation ?: throw Util.missingProperty("donationInformation", "donationInformation", reader),
                termConfig = termConfig ?: throw Util.missingProperty("termConfig", "termConfig", reader),
                allowFollowRunner = allowFollowRunner ?: throw Util.missingProperty("allowFollowRunner", "allowFollowRunner", reader),
                temporaryData = temporaryData,
                eventBaxxList = eventBaxxList ?: throw Util.missingProperty("eventBaxxList", "eventbaxxList", reader),
                firstParticipation = firstParticipation,
                teasers = teasers,
                partners = partners
        )
    }

    /**
     * Writes all 24 keys in options order, including null-valued ones, whose emission depends on
     * the writer's serializeNulls setting; a null UserInfo throws, so callers that need to write
     * nulls wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: UserInfo?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        this.idAdapter.toJson(writer, value_.id)
        writer.name("email")
        this.idAdapter.toJson(writer, value_.email)
        writer.name("canChangeEmail")
        this.canChangeEmailAdapter.toJson(writer, value_.canChangeEmail)
        writer.name("firstname")
        this.firstnameAdapter.toJson(writer, value_.firstname)
        writer.name("lastname")
        this.firstnameAdapter.toJson(writer, value_.lastname)
        writer.name("gender")
        this.firstnameAdapter.toJson(writer, value_.gender)
        writer.name("birthdate")
        this.firstnameAdapter.toJson(writer, value_.birthdate)
        writer.name("countryIso2")
        this.firstnameAdapter.toJson(writer, value_.countryIso2)
        writer.name("nationalityIso2")
        this.firstnameAdapter.toJson(writer, value_.nationalityIso2)
        writer.name("personalGoal")
        this.personalGoalAdapter.toJson(writer, value_.personalGoal)
        writer.name("preferredDistanceUnit")
        this.firstnameAdapter.toJson(writer, value_.preferredDistanceUnit)
        writer.name("avatar")
        this.avatarAdapter.toJson(writer, value_.avatar)
        writer.name("profileHeader")
        this.avatarAdapter.toJson(writer, value_.profileHeader)
        writer.name("donateUrl")
        this.firstnameAdapter.toJson(writer, value_.donateUrl)
        writer.name("shareUrl")
        this.firstnameAdapter.toJson(writer, value_.shareUrl)
        writer.name("bringYourFriend")
        this.bringYourFriendAdapter.toJson(writer, value_.bringYourFriend)
        writer.name("donationInformation")
        this.donationInformationAdapter.toJson(writer, value_.donationInformation)
        writer.name("termConfig")
        this.termConfigAdapter.toJson(writer, value_.termConfig)
        writer.name("allowFollowRunner")
        this.allowFollowRunnerAdapter.toJson(writer, value_.allowFollowRunner)
        writer.name("temporaryData")
        this.temporaryDataAdapter.toJson(writer, value_.temporaryData)
        // Written with the lowercase-b key from options, so fromJson reads it back into
        // eventBaxxList.
        writer.name("eventbaxxList")
        this.eventBaxxListAdapter.toJson(writer, value_.eventBaxxList)
        writer.name("firstParticipation")
        this.firstParticipationAdapter.toJson(writer, value_.firstParticipation)
        writer.name("teasers")
        this.teasersAdapter.toJson(writer, value_.teasers)
        writer.name("partners")
        this.partnersAdapter.toJson(writer, value_.partners)
        writer.endObject()
    }
}
