/*
 * Converts TeamMember to and from JSON for Moshi. Five delegate adapters are obtained once in the
 * constructor. fromJson reads keys by their index in options into nullable locals and builds the
 * member after endObject, while toJson writes the six keys in the same order. Only id and avatar
 * are enforced: a JSON null for either fails while reading, and an absent one fails when the
 * member is built. The four optional fields accept null or absence and pass straight through.
 */
package com.rendaro.wingsforlifeworldrun.model.team

import com.rendaro.wingsforlifeworldrun.model.common.Nationality
import com.rendaro.wingsforlifeworldrun.model.common.PathWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TeamMemberJsonAdapter(
      moshi: Moshi
) : JsonAdapter<TeamMember>() {
      /**
       * Indices 0 to 5 here, id through avatar, must line up with the when branches in fromJson.
       */
      private val options: JsonReader.Options = JsonReader.Options.of("id", "firstname",
              "lastname", "active", "nationality", "avatar")

      private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
              "id")

      private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
              emptySet(), "firstname")

      /**
       * javaObjectType requests the boxed Boolean, whose adapter lets a JSON null through as null
       * for active.
       */
      private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
              emptySet(), "active")

      private val nationalityAdapter: JsonAdapter<Nationality?> =
              moshi.adapter(com.rendaro.wingsforlifeworldrun.model.common.Nationality::class.java,
              emptySet(), "nationality")

      private val pathWrapperAdapter: JsonAdapter<PathWrapper> =
              moshi.adapter(com.rendaro.wingsforlifeworldrun.model.common.PathWrapper::class.java,
              emptySet(), "avatar")

      /**
       * 32 = 21 prefix characters + 10 for TeamMember + 1 parenthesis.
       */
      override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("TeamMember").append(')') }


      override fun fromJson(reader: JsonReader): TeamMember {
            var id: String? = null
            var firstname: String? = null
            var lastname: String? = null
            var active: Boolean? = null
            var nationality: Nationality? = null
            var avatar: PathWrapper? = null
            reader.beginObject()
            while (reader.hasNext()) {
                  when (reader.selectName(options)) {
                        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                                "id", reader)
                        1 -> firstname = nullableStringAdapter.fromJson(reader)
                        2 -> lastname = nullableStringAdapter.fromJson(reader)
                        3 -> active = booleanAdapter.fromJson(reader)
                        4 -> nationality = nationalityAdapter.fromJson(reader)
                        5 -> avatar = pathWrapperAdapter.fromJson(reader) ?:
                                throw Util.unexpectedNull("avatar", "avatar", reader)
                        -1 -> {
                              // Unknown name, skip it.
                              reader.skipName()
                              // The name must be skipped first because selectName does not consume
                              // a name it cannot match.
                              reader.skipValue()
                        }
                  }
            }
            reader.endObject()
            // With only id and avatar present, the member is built with firstname, lastname,
            // active and nationality all null.
            return TeamMember(
              id = id ?: throw Util.missingProperty("id", "id", reader),
              firstname = firstname,
              lastname = lastname,
              active = active,
              nationality = nationality,
              avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader)
            )
      }

      /**
       * After this null check, optional fields are handed to their adapters as they are, null
       * included.
       */
      override fun toJson(writer: JsonWriter, value_: TeamMember?) {
            if (value_ == null) {
                  throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            writer.name("id")
            stringAdapter.toJson(writer, value_.id)
            writer.name("firstname")
            nullableStringAdapter.toJson(writer, value_.firstname)
            writer.name("lastname")
            nullableStringAdapter.toJson(writer, value_.lastname)
            writer.name("active")
            booleanAdapter.toJson(writer, value_.active)
            writer.name("nationality")
            nationalityAdapter.toJson(writer, value_.nationality)
            writer.name("avatar")
            pathWrapperAdapter.toJson(writer, value_.avatar)
            writer.endObject()
      }
}
