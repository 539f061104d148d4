/*
 * Maps AccountApi.ParticipantData to and from a JSON object with twelve keys. The constructor
 * fetches one adapter per value type from Moshi once, and fields of the same type share it; for
 * example, one String adapter serves seven required text fields. fromJson collects the keys in any
 * order into nullable locals and constructs the object after endObject. Ten properties are
 * required, while eventId and run accept both an explicit null and a missing key. toJson writes
 * all twelve keys in the order of options.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.rendaro.wingsforlifeworldrun.data.network.AccountApi.ParticipantData
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi.RunInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountApi_ParticipantDataJsonAdapter (
  moshi: Moshi
) : JsonAdapter<ParticipantData>() {
  /**
   * Key indexes 0 to 11 match the when branches in fromJson. selectName returns -1 for any key not
   * in this list, and that key is then skipped together with its value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "eventYear",
      "isAppParticipant", "firstname", "lastname", "category", "nationalityIso2", "startnumber",
      "eventId", "raceType", "run", "eventbaxx")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "eventYear")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isAppParticipant")

  /**
   * This is the same String type as stringAdapter but typed as nullable, so a JSON null for
   * eventId is stored as null instead of raising unexpectedNull.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "eventId")

  private val runInfoAdapter: JsonAdapter<RunInfo?> = moshi.adapter<RunInfo?>(RunInfo::class.java,
      emptySet(), "run")

  private val urlWrapperAdapter: JsonAdapter<UrlWrapper> = moshi.adapter(UrlWrapper::class.java,
      emptySet(), "eventbaxx")

  /**
   * The capacity of 48 is 21 characters of prefix, 26 of type name and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("AccountApi.ParticipantData").append(')') }

  override fun fromJson(reader: JsonReader): ParticipantData {
    var id: String? = null
    var eventYear: Int? = null
    var isAppParticipant: Boolean? = null
    var firstname: String? = null
    var lastname: String? = null
    var category: String? = null
    var nationalityIso2: String? = null
    var startnumber: String? = null
    var eventId: String? = null
    var raceType: String? = null
    var run: RunInfo? = null
    var eventbaxx: UrlWrapper? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may arrive in any order. A repeated key overwrites the earlier value, so the last
      // occurrence wins.
      when (reader.selectName(this.options)) {
        0 -> id = this.stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("id", "id", reader)
        1 -> eventYear = this.intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("eventYear", "eventYear", reader)
        2 -> isAppParticipant = this.booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isAppParticipant", "isAppParticipant", reader)
        3 -> firstname = this.stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("firstname", "firstname", reader)
        4 -> lastname = this.stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("lastname", "lastname", reader)
        5 -> category = this.stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("category", "category", reader)
        6 -> nationalityIso2 = this.stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("nationalityIso2", "nationalityIso2", reader)
        7 -> startnumber = this.stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("startNumber", "startnumber", reader)
        // eventId has no missing-property check, so an absent key and an explicit null both leave
        // it null.
        8 -> eventId = this.nullableStringAdapter.fromJson(reader)
        9 -> raceType = this.stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("raceType", "raceType", reader)
        // run is nullable as well, so the RunInfo adapter's result is kept as it is, including
        // null.
        10 -> run = this.runInfoAdapter.fromJson(reader)
        // Unlike run, eventbaxx is required, and a JSON null here is rejected.
        11 -> eventbaxx = this.urlWrapperAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("eventbaxx", "eventbaxx", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required local that is still null here means its key never appeared in the object, so
    // missingProperty throws for the first such property in this list.
    return ParticipantData(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        eventYear = eventYear ?: throw Util.missingProperty("eventYear", "eventYear", reader),
        isAppParticipant = isAppParticipant ?: throw Util.missingProperty("isAppParticipant",
            "isAppParticipant", reader),
        firstname = firstname ?: throw Util.missingProperty("firstname", "firstname", reader),
        lastname = lastname ?: throw Util.missingProperty("lastname", "lastname", reader),
        category = category ?: throw Util.missingProperty("category", "category", reader),
        nationalityIso2 = nationalityIso2 ?: throw Util.missingProperty("nationalityIso2",
            "nationalityIso2", reader),
        startnumber = startnumber ?: throw Util.missingProperty("startNumber", "startnumber",
            reader),
        eventId = eventId,
        raceType = raceType ?: throw Util.missingProperty("raceType", "raceType", reader),
        run = run,
        eventbaxx = eventbaxx ?: throw Util.missingProperty("eventbaxx", "eventbaxx", reader)
    )
  }

  /**
   * eventId and run are passed through their nullable adapters even when null. Whether a key with
   * a null value then appears in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ParticipantData?) {
    if (value_ == null) {
      throw
          NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.stringAdapter.toJson(writer, value_.id)
    writer.name("eventYear")
    this.intAdapter.toJson(writer, value_.eventYear)
    writer.name("isAppParticipant")
    this.booleanAdapter.toJson(writer, value_.isAppParticipant)
    writer.name("firstname")
    this.stringAdapter.toJson(writer, value_.firstname)
    writer.name("lastname")
    this.stringAdapter.toJson(writer, value_.lastname)
    writer.name("category")
    this.stringAdapter.toJson(writer, value_.category)
    writer.name("nationalityIso2")
    this.stringAdapter.toJson(writer, value_.nationalityIso2)
    writer.name("startnumber")
    this.stringAdapter.toJson(writer, value_.startnumber)
    writer.name("eventId")
    this.nullableStringAdapter.toJson(writer, value_.eventId)
    writer.name("raceType")
    this.stringAdapter.toJson(writer, value_.raceType)
    writer.name("run")
    this.runInfoAdapter.toJson(writer, value_.run)
    writer.name("eventbaxx")
    this.urlWrapperAdapter.toJson(writer, value_.eventbaxx)
    writer.endObject()
  }
}
