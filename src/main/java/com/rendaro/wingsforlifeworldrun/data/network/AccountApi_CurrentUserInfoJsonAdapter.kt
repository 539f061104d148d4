/*
 * Moshi adapter that converts AccountApi.CurrentUserInfo to and from a JSON object with 18 known
 * keys. fromJson walks the object once and maps each key to a local through its index in options.
 * It builds the object only after the loop, so missing required fields are detected at the end.
 * Six fields (id, email, avatar, profileHeader, bringYourFriend, donationInformation) are
 * required, and the other twelve may be null or absent. toJson writes all 18 keys in the order of
 * options, delegating each value to the adapter of its type.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import bh.b_2
import com.rendaro.wingsforlifeworldrun.domain.entity.DonationData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import zg.m_2

class AccountApi_CurrentUserInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AccountApi.CurrentUserInfo>() {
  /**
   * Each name's position is the index matched in the when branches of fromJson, so inserting or
   * reordering a name here requires renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "email", "firstname",
      "lastname", "gender", "birthdate", "countryIso2", "nationalityIso2", "personalGoal",
      "preferredDistanceUnit", "avatar", "profileHeader", "urlApp", "urlWeb", "url",
      "bringYourFriend", "donationInformation", "primaryTeam")

  /**
   * Shared by the two required strings, id and email; optional strings go through
   * nullableStringAdapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "firstname")

  /**
   * Uses the boxed Double type so that personalGoal can be null instead of a primitive with no
   * absent state.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "personalGoal")

  /**
   * Serves both avatar and profileHeader, and both are required.
   */
  private val userImagePathWrapperAdapter: JsonAdapter<UserImagePathWrapper> = moshi.adapter(UserImagePathWrapper::class.java,
      emptySet(), "avatar")

  private val bringYourFriendDataAdapter: JsonAdapter<AccountApi.BringYourFriendData> =
      moshi.adapter(AccountApi.BringYourFriendData::class.java, emptySet(), "bringYourFriend")

  private val donationDataAdapter: JsonAdapter<DonationData> = moshi.adapter(DonationData::class.java,
      emptySet(), "donationInformation")

  /**
   * The only nested-object adapter typed as nullable, matching the absence of a null check for
   * primaryTeam.
   */
  private val teamIdAdapter: JsonAdapter<AccountApi.TeamId?> = moshi.adapter(AccountApi.TeamId::class.java,
      emptySet(), "primaryTeam")

  override fun toString(): String = "GeneratedJsonAdapter(AccountApi.CurrentUserInfo)"

  override fun fromJson(reader: JsonReader): AccountApi.CurrentUserInfo {
    // Every local starts as null so that a key missing from the JSON can be detected when the
    // constructor arguments are checked.
    var id: String? = null
    var email: String? = null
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
    var urlApp: String? = null
    var urlWeb: String? = null
    var url: String? = null
    var bringYourFriend: AccountApi.BringYourFriendData? = null
    var donationInformation: DonationData? = null
    var primaryTeam: AccountApi.TeamId? = null
    reader.beginObject()
    // Keys may arrive in any order, and only the index returned by selectName decides which local
    // is set.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, and for required fields a later explicit
        // null throws via b_2.p even if an earlier value was valid.
        0 -> id = stringAdapter.fromJson(reader) ?: throw b_2.p("id", "id", reader)
        1 -> email = stringAdapter.fromJson(reader) ?: throw b_2.p("email", "email", reader)
        2 -> firstname = nullableStringAdapter.fromJson(reader)
        3 -> lastname = nullableStringAdapter.fromJson(reader)
        4 -> gender = nullableStringAdapter.fromJson(reader)
        5 -> birthdate = nullableStringAdapter.fromJson(reader)
        6 -> countryIso2 = nullableStringAdapter.fromJson(reader)
        7 -> nationalityIso2 = nullableStringAdapter.fromJson(reader)
        8 -> personalGoal = nullableDoubleAdapter.fromJson(reader)
        9 -> preferredDistanceUnit = nullableStringAdapter.fromJson(reader)
        // avatar and profileHeader are objects that must not be null, so an explicit null fails
        // here instead of being kept.
        10 -> avatar = userImagePathWrapperAdapter.fromJson(reader) ?: throw b_2.p("avatar", "avatar", reader)
        11 -> profileHeader = userImagePathWrapperAdapter.fromJson(reader) ?: throw b_2.p("profileHeader", "profileHeader", reader)
        12 -> urlApp = nullableStringAdapter.fromJson(reader)
        13 -> urlWeb = nullableStringAdapter.fromJson(reader)
        14 -> url = nullableStringAdapter.fromJson(reader)
        15 -> bringYourFriend = bringYourFriendDataAdapter.fromJson(reader) ?: throw b_2.p("bringYourFriend", "bringYourFriend", reader)
        16 -> donationInformation = donationDataAdapter.fromJson(reader) ?: throw b_2.p("donationInformation", "donationInformation", reader)
        // primaryTeam is the only nested object that is accepted as null or absent.
        17 -> primaryTeam = teamIdAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are evaluated in written order, so for input with only id and email, the first
    // missing required field, avatar, throws via b_2.i, and later missing ones are not reported.
    return AccountApi.CurrentUserInfo(
      id = id ?: throw b_2.i("id", "id", reader),
      email = email ?: throw b_2.i("email", "email", reader),
      firstname = firstname,
      lastname = lastname,
      gender = gender,
      birthdate = birthdate,
      countryIso2 = countryIso2,
      nationalityIso2 = nationalityIso2,
      personalGoal = personalGoal,
      preferredDistanceUnit = preferredDistanceUnit,
      avatar = avatar ?: throw b_2.i("avatar", "avatar", reader),
      profileHeader = profileHeader ?: throw b_2.i("profileHeader", "profileHeader", reader),
      urlApp = urlApp,
      urlWeb = urlWeb,
      url = url,
      bringYourFriend = bringYourFriend ?: throw b_2.i("bringYourFriend", "bringYourFriend", reader),
      donationInformation = donationInformation ?: throw b_2.i("donationInformation",
          "donationInformation", reader),
      primaryTeam = primaryTeam
    )
  }

  override fun toJson(writer: m_2, value: AccountApi.CurrentUserInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every name is passed to writer.A in the order of options, nulls included, and each is
    // followed by its value through the matching adapter.
    writer.b()
    writer.A("id")
    stringAdapter.toJson(writer, value.id)
    writer.A("email")
    stringAdapter.toJson(writer, value.email)
    writer.A("firstname")
    nullableStringAdapter.toJson(writer, value.firstname)
    writer.A("lastname")
    nullableStringAdapter.toJson(writer, value.lastname)
    writer.A("gender")
    nullableStringAdapter.toJson(writer, value.gender)
    writer.A("birthdate")
    nullableStringAdapter.toJson(writer, value.birthdate)
    writer.A("countryIso2")
    nullableStringAdapter.toJson(writer, value.countryIso2)
    writer.A("nationalityIso2")
    nullableStringAdapter.toJson(writer, value.nationalityIso2)
    writer.A("personalGoal")
    nullableDoubleAdapter.toJson(writer, value.personalGoal)
    writer.A("preferredDistanceUnit")
    nullableStringAdapter.toJson(writer, value.preferredDistanceUnit)
    writer.A("avatar")
    userImagePathWrapperAdapter.toJson(writer, value.avatar)
    writer.A("profileHeader")
    userImagePathWrapperAdapter.toJson(writer, value.profileHeader)
    writer.A("urlApp")
    nullableStringAdapter.toJson(writer, value.urlApp)
    writer.A("urlWeb")
    nullableStringAdapter.toJson(writer, value.urlWeb)
    writer.A("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.A("bringYourFriend")
    bringYourFriendDataAdapter.toJson(writer, value.bringYourFriend)
    writer.A("donationInformation")
    donationDataAdapter.toJson(writer, value.donationInformation)
    writer.A("primaryTeam")
    teamIdAdapter.toJson(writer, value.primaryTeam)
    writer.m()
  }
}
