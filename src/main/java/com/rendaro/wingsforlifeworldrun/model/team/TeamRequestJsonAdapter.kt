/*
 * Converts TeamRequest to and from a JSON object with Moshi, using one delegate adapter per field
 * type that is fetched once from the given Moshi and reused. fromJson keeps each matched value in
 * a local and builds TeamRequest only after endObject, so all five keys must be present and
 * non-null. toJson writes the five keys in a fixed order.
 */
package com.rendaro.wingsforlifeworldrun.model.team

import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TeamRequestJsonAdapter(moshi: Moshi) : JsonAdapter<TeamRequest>() {

    /**
     * The order here sets the index that selectName returns, so the when branches in fromJson must
     * follow it: "goalCurrency" is 2 and "isLocked" is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "name",
            "goal",
            "goalCurrency",
            "description",
            "isLocked"
    )

    /**
     * Used for both name and description, since both are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "goal")

    private val currencyTypeAdapter: JsonAdapter<CurrencyType> = moshi.adapter(CurrencyType::class.java, emptySet(), "goalCurrency")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isLocked")

    override fun fromJson(reader: JsonReader): TeamRequest? {
        reader.beginObject()
        var _name: String? = null
        var _goal: Int? = null
        var _goalCurrency: CurrencyType? = null
        var _description: String? = null
        var _isLocked: Boolean? = null
        while (reader.hasNext()) {
            // If a key appears twice, its last value wins. A JSON null for any key throws right
            // away instead of waiting for the missing-key checks.
            when (reader.selectName(options)) {
                0 -> _name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                1 -> _goal = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goal",
                        "goal", reader)
                2 -> _goalCurrency = currencyTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goalCurrency",
                        "goalCurrency", reader)
                3 -> _description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                        "description", reader)
                4 -> _isLocked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isLocked",
                        "isLocked", reader)
                -1 -> {
                    // Unknown keys give -1. Both the name and its value are skipped so the next
                    // hasNext starts at the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked left to right, so {"name":"A","goal":100} fails on goalCurrency,
        // the first unset field.
        return TeamRequest(
                _name ?: throw Util.missingProperty("name", "name", reader),
                _goal ?: throw Util.missingProperty("goal", "goal", reader),
                _goalCurrency ?: throw Util.missingProperty("goalCurrency",
                        "goalCurrency", reader),
                _description ?: throw Util.missingProperty("description",
                        "description", reader),
                _isLocked ?: throw Util.missingProperty("isLocked", "isLocked", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TeamRequest?) {
        // Null is rejected rather than written as JSON null; callers that need null output wrap
        // this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("goal")
        intAdapter.toJson(writer, value_.goal)
        writer.name("goalCurrency")
        currencyTypeAdapter.toJson(writer, value_.goalCurrency)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("isLocked")
        booleanAdapter.toJson(writer, value_.isLocked)
        writer.endObject()
    }

    /**
     * The capacity 33 is the label's length: 21 characters for the prefix, 11 for TeamRequest and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("TeamRequest")
        append(')')
    }
}
