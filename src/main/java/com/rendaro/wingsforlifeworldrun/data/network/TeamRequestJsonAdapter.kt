/*
 * Converts TeamRequest to and from a JSON object with the keys name, goal, goalCurrency,
 * description and isLocked. The constructor asks Moshi for one delegate adapter per property type.
 * fromJson then matches incoming keys through the options table, so each key's index must line up
 * with the order given to Options.of. Reading requires every key to be present and non-null and
 * throws otherwise. Writing emits all five keys in declaration order.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.rendaro.wingsforlifeworldrun.domain.entity.CurrencyType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class TeamRequestJsonAdapter(moshi: Moshi) : JsonAdapter<TeamRequest>() {
  /**
   * Indices 0 to 4 in this table are the branch numbers in fromJson's when; reordering one without
   * the other mismaps fields.
   */
  private val options: JsonReader.Options

  private val stringAdapter: JsonAdapter<String>

  private val intAdapter: JsonAdapter<Int>

  private val currencyTypeAdapter: JsonAdapter<CurrencyType>

  private val booleanAdapter: JsonAdapter<Boolean>

  init {
    this.options = JsonReader.Options.of("name", "goal", "goalCurrency", "description", "isLocked")
    // An empty annotation set means no JSON qualifiers apply, so the plain adapter registered for
    // each type is used; the string adapter serves both name and description.
    val emptySet = emptySet<Nothing>()
    this.stringAdapter = moshi.adapter(String::class.java, emptySet, "name")
    this.intAdapter = moshi.adapter(Int::class.java, emptySet, "goal")
    this.currencyTypeAdapter = moshi.adapter(CurrencyType::class.java, emptySet, "goalCurrency")
    this.booleanAdapter = moshi.adapter(Boolean::class.java, emptySet, "isLocked")
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("TeamRequest").append(')') }

  override fun fromJson(reader: JsonReader): TeamRequest {
    var name: String? = null
    var goal: Int? = null
    var goalCurrency: CurrencyType? = null
    var description: String? = null
    var isLocked: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of a key found in options, or -1 for any other key.
      when (reader.selectName(options)) {
        // An explicit null throws at once, e.g. {"name":null}, while an absent key is only caught
        // after the loop. A repeated key simply overwrites the earlier value.
        0 -> name = stringAdapter.fromJson(reader) ?: throw
            com.squareup.moshi.internal.Util.unexpectedNull("name", "name", reader)
        1 -> goal = intAdapter.fromJson(reader) ?: throw
            com.squareup.moshi.internal.Util.unexpectedNull("goal", "goal", reader)
        2 -> goalCurrency = currencyTypeAdapter.fromJson(reader) ?: throw
            com.squareup.moshi.internal.Util.unexpectedNull("goalCurrency", "goalCurrency", reader)
        3 -> description = stringAdapter.fromJson(reader) ?: throw
            com.squareup.moshi.internal.Util.unexpectedNull("description", "description", reader)
        4 -> isLocked = booleanAdapter.fromJson(reader) ?: throw
            com.squareup.moshi.internal.Util.unexpectedNull("isLocked", "isLocked", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so missingProperty throws; e.g. an object
    // without "goal" fails here even if all other fields are valid.
    return TeamRequest(
        name = name ?: throw com.squareup.moshi.internal.Util.missingProperty("name", "name",
            reader),
        goal = goal ?: throw com.squareup.moshi.internal.Util.missingProperty("goal", "goal",
            reader),
        goalCurrency = goalCurrency ?: throw
            com.squareup.moshi.internal.Util.missingProperty("goalCurrency", "goalCurrency",
            reader),
        description = description ?: throw
            com.squareup.moshi.internal.Util.missingProperty("description", "description", reader),
        isLocked = isLocked ?: throw
            com.squareup.moshi.internal.Util.missingProperty("isLocked", "isLocked", reader)
        )
  }

  /**
   * A null value throws here; nullable TeamRequest values need the adapter wrapped with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: TeamRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("goal")
    intAdapter.toJson(writer, value.goal)
    writer.name("goalCurrency")
    currencyTypeAdapter.toJson(writer, value.goalCurrency)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("isLocked")
    booleanAdapter.toJson(writer, value.isLocked)
    writer.endObject()
  }
}
