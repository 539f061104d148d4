/*
 * Reads and writes TeamItem as a JSON object with six required keys. fromJson holds each value in
 * a nullable local while scanning the keys in any order, then checks all of them after endObject.
 * An absent key therefore fails with a missing-property error, while an explicit null fails at
 * once with an unexpected-null error. The String and Int adapters are each shared by two
 * properties, and header and donationInformation have their own. toJson writes the six keys in
 * declaration order.
 */
package com.rendaro.wingsforlifeworldrun.model.search

import com.rendaro.wingsforlifeworldrun.model.common.PathWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TeamItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TeamItem>() {
  /**
   * Indices 0 to 5 follow this list and must stay aligned with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "header",
      "memberCountActive", "memberCountInactive", "donationInformation")

  /**
   * Despite its name, this String adapter also decodes and encodes name.
   */
  private val idAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "id")

  private val headerAdapter: JsonAdapter<PathWrapper> = moshi.adapter<PathWrapper>(PathWrapper::class.java,
      emptySet(), "header")

  /**
   * One Int adapter serves both member counts; a JSON null fails rather than defaulting to 0.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "memberCountActive")

  private val donationInformationAdapter: JsonAdapter<DonationData> =
      moshi.adapter<DonationData>(DonationData::class.java, emptySet(), "donationInformation")

  override fun fromJson(reader: JsonReader): TeamItem {
    var id: String? = null
    var name: String? = null
    var header: PathWrapper? = null
    // The counts are held as nullable Int so that a missing count can be told apart from a real 0.
    var memberCountActive: Int? = null
    var memberCountInactive: Int? = null
    var donationInformation: DonationData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> header = headerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("header_", "header",
            reader)
        3 -> memberCountActive = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberCountActive",
            "memberCountActive", reader)
        4 -> memberCountInactive = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberCountInactive",
            "memberCountInactive", reader)
        5 -> donationInformation = donationInformationAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("donationInformation", "donationInformation", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Input that lacks memberCountInactive passes the loop but throws here. The arguments are
    // evaluated in order, so the first missing key in id, name, header and so on is the one
    // reported.
    return TeamItem(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        header = header ?: throw Util.missingProperty("header_", "header", reader),
        memberCountActive = memberCountActive ?: throw Util.missingProperty("memberCountActive",
            "memberCountActive", reader),
        memberCountInactive = memberCountInactive ?: throw Util.missingProperty("memberCountInactive",
            "memberCountInactive", reader),
        donationInformation = donationInformation ?: throw Util.missingProperty("donationInformation",
            "donationInformation", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TeamItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("name")
    idAdapter.toJson(writer, value.name)
    writer.name("header")
    headerAdapter.toJson(writer, value.header)
    writer.name("memberCountActive")
    intAdapter.toJson(writer, value.memberCountActive)
    writer.name("memberCountInactive")
    intAdapter.toJson(writer, value.memberCountInactive)
    writer.name("donationInformation")
    donationInformationAdapter.toJson(writer, value.donationInformation)
    writer.endObject()
  }

  /**
   * 30 = 21 for the prefix + 8 for TeamItem + 1.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("TeamItem").append(')') }
}
