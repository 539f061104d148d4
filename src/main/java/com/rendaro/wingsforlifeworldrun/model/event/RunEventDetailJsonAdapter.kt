/*
 * Reads and writes RunEventDetail as one flat JSON object whose keys match the property names,
 * except participantCount, which is carried as "reservedSlots". fromJson takes the keys in any
 * order and sends each matched key to a per-type adapter built once in the constructor. It keeps
 * the results in local nullable variables and builds the object only after the closing brace, so
 * missing required keys are found at the end. toJson writes all sixteen keys with the same
 * adapters.
 */
package com.rendaro.wingsforlifeworldrun.model.event

import com.rendaro.wingsforlifeworldrun.model.common.PathWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RunEventDetailJsonAdapter(moshi: Moshi) : JsonAdapter<RunEventDetail>() {
  /**
   * A name's position in this list is the index selectName returns and the branch number in
   * fromJson. Reordering or inserting a name means renumbering those branches; for example,
   * "reservedSlots" is index 15.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "ioc", "isAppRun",
      "isOrganizedAppRun", "isWheelchairAccessible", "headerImage", "description", "registration",
      "shareUrl", "shareUrlJoinOrRegister", "location", "badges", "sponsors", "localTime",
      "reservedSlots")

  /**
   * Shared by the five required strings id, name, ioc, shareUrl and localTime. It returns null for
   * a JSON null, which fromJson then rejects with unexpectedNull.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * This primitive boolean adapter is used for isAppRun and isOrganizedAppRun. A JSON null already
   * fails inside the reader, before the unexpectedNull checks on these keys.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
      emptySet(), "isAppRun")

  /**
   * Uses the boxed Boolean type, so a JSON null comes back as null and isWheelchairAccessible
   * stays nullable.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isWheelchairAccessible")

  private val pathWrapperAdapter: JsonAdapter<PathWrapper> = moshi.adapter(PathWrapper::class.java,
      emptySet(), "headerImage")

  /**
   * Same String type as stringAdapter, but used for description and shareUrlJoinOrRegister, whose
   * nulls are kept rather than rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "description")

  private val registrationAdapter: JsonAdapter<EventRegistration> = moshi.adapter(EventRegistration::class.java,
      emptySet(), "registration")

  private val locationAdapter: JsonAdapter<EventLocation> = moshi.adapter(EventLocation::class.java,
      emptySet(), "location")

  private val badgesAdapter: JsonAdapter<List<EventBadge>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      EventBadge::class.java), emptySet(), "badges")

  private val sponsorsAdapter: JsonAdapter<List<EventSponsor>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      EventSponsor::class.java), emptySet(), "sponsors")

  private val participantCountAdapter: JsonAdapter<ParticipantCount> =
      moshi.adapter(ParticipantCount::class.java, emptySet(), "participantCount")

  override fun fromJson(reader: JsonReader): RunEventDetail {
    // Every variable starts null, so after the loop null means the key never appeared or was null.
    // For required properties that leads to missingProperty; for nullable ones it simply yields
    // null.
    var id: String? = null
    var name: String? = null
    var ioc: String? = null
    var isAppRun: Boolean? = null
    var isOrganizedAppRun: Boolean? = null
    var isWheelchairAccessible: Boolean? = null
    var headerImage: PathWrapper? = null
    var description: String? = null
    var registration: EventRegistration? = null
    var shareUrl: String? = null
    var shareUrlJoinOrRegister: String? = null
    var location: EventLocation? = null
    var badges: List<EventBadge>? = null
    var sponsors: List<EventSponsor>? = null
    var localTime: String? = null
    var participantCount: ParticipantCount? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the matched index, or -1 without consuming the name, which is why the unknown
      // branch calls skipName before skipValue. A repeated key is read again, and its later value
      // replaces the earlier one.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> ioc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ioc", "ioc", reader)
        3 -> isAppRun = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAppRun", "isAppRun",
            reader)
        4 -> isOrganizedAppRun = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isOrganizedAppRun",
            "isOrganizedAppRun", reader)
        // There is no null check here, so an explicit null and an absent key both leave
        // isWheelchairAccessible null.
        5 -> isWheelchairAccessible = nullableBooleanAdapter.fromJson(reader)
        6 -> headerImage = pathWrapperAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "headerImage", "headerImage", reader)
        7 -> description = nullableStringAdapter.fromJson(reader)
        8 -> registration = registrationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "registration", "registration", reader)
        9 -> shareUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shareUrl",
            "shareUrl", reader)
        10 -> shareUrlJoinOrRegister = nullableStringAdapter.fromJson(reader)
        11 -> location = locationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
            "location", reader)
        12 -> badges = badgesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("badges", "badges",
            reader)
        13 -> sponsors = sponsorsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sponsors",
            "sponsors", reader)
        14 -> localTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("localTime",
            "localTime", reader)
        // The first name in the error is the Kotlin property and the second is the JSON key, so
        // the message reports "reservedSlots".
        15 -> participantCount = participantCountAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("participantCount", "reservedSlots", reader)
      }
    }
    reader.endObject()
    // Reached only after the whole object is consumed. For example, an object that lacks "badges"
    // but is otherwise complete throws missingProperty for badges here, even though every other
    // value parsed.
    return RunEventDetail(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        ioc = ioc ?: throw Util.missingProperty("ioc", "ioc", reader),
        isAppRun = isAppRun ?: throw Util.missingProperty("isAppRun", "isAppRun", reader),
        isOrganizedAppRun = isOrganizedAppRun ?: throw Util.missingProperty("isOrganizedAppRun",
            "isOrganizedAppRun", reader),
        isWheelchairAccessible = isWheelchairAccessible,
        headerImage = headerImage ?: throw Util.missingProperty("headerImage", "headerImage", reader),
        description = description,
        registration = registration ?: throw Util.missingProperty("registration", "registration",
            reader),
        shareUrl = shareUrl ?: throw Util.missingProperty("shareUrl", "shareUrl", reader),
        shareUrlJoinOrRegister = shareUrlJoinOrRegister,
        location = location ?: throw Util.missingProperty("location", "location", reader),
        badges = badges ?: throw Util.missingProperty("badges", "badges", reader),
        sponsors = sponsors ?: throw Util.missingProperty("sponsors", "sponsors", reader),
        localTime = localTime ?: throw Util.missingProperty("localTime", "localTime", reader),
        participantCount = participantCount ?: throw Util.missingProperty("participantCount",
                "reservedSlots", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RunEventDetail?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options list. Nullable properties are passed to
    // their adapters even when null, so whether the key appears is left to the writer's null
    // handling.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("ioc")
    stringAdapter.toJson(writer, value.ioc)
    writer.name("isAppRun")
    booleanAdapter.toJson(writer, value.isAppRun)
    writer.name("isOrganizedAppRun")
    booleanAdapter.toJson(writer, value.isOrganizedAppRun)
    writer.name("isWheelchairAccessible")
    nullableBooleanAdapter.toJson(writer, value.isWheelchairAccessible)
    writer.name("headerImage")
    pathWrapperAdapter.toJson(writer, value.headerImage)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("registration")
    registrationAdapter.toJson(writer, value.registration)
    writer.name("shareUrl")
    stringAdapter.toJson(writer, value.shareUrl)
    writer.name("shareUrlJoinOrRegister")
    nullableStringAdapter.toJson(writer, value.shareUrlJoinOrRegister)
    writer.name("location")
    locationAdapter.toJson(writer, value.location)
    writer.name("badges")
    badgesAdapter.toJson(writer, value.badges)
    writer.name("sponsors")
    sponsorsAdapter.toJson(writer, value.sponsors)
    writer.name("localTime")
    stringAdapter.toJson(writer, value.localTime)
    // Written under the JSON key rather than the property name, so fromJson can read this output
    // back.
    writer.name("reservedSlots")
    participantCountAdapter.toJson(writer, value.participantCount)
    writer.endObject()
  }

  /**
   * Capacity 36 is the exact length: 21 characters of "GeneratedJsonAdapter(", 14 of
   * "RunEventDetail" and one closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("RunEventDetail").append(')')
    }
}
