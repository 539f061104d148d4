/*
 * Converts UserTerm to and from JSON using four delegate adapters: non-null strings for id,
 * nullable strings for renderType, label and text, primitive booleans, and a List of UserPolicy.
 * fromJson accepts keys in any order, skips unknown ones and records in a bit mask which
 * defaultable fields arrived. It uses the plain constructor only when all six arrived, and
 * otherwise a cached reflective defaults constructor. id has no default, so its absence raises a
 * missing-property error on both paths. toJson writes all seven keys in declaration order.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserTermJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserTerm>() {
    /**
     * selectName indices 0 to 6 follow this order, which must stay aligned with the when branches
     * and the mask bit numbers.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "renderType",
            "label",
            "required",
            "text",
            "accepted",
            "policies"
        )

    private val keyAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "renderType",
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "required",
        )

    private val policiesAdapter: JsonAdapter<List<UserPolicy>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, UserPolicy::class.java),
            emptySet(),
            "policies",
        )

    @Volatile
    private var constructorRef: Constructor<UserTerm>? = null

    override fun fromJson(reader: JsonReader): UserTerm {
        // Holds the id value. It is the only field that never clears a mask bit, because the
        // constructor has no default for id.
        var key: String? = null
        var renderType: String? = null
        var label: String? = null
        // The false starting values are placeholders; when a key is absent its mask bit stays set
        // and the defaults constructor substitutes the declared default.
        var required: Boolean = false
        // An absent text key yields the declared default empty string through the mask, while an
        // explicit JSON null stores null.
        var text: String? = null
        var accepted: Boolean = false
        var policies: List<UserPolicy>? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    key =
                        keyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id", "id", reader,
                        )
                }

                1 -> {
                    renderType = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }

                2 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }

                3 -> {
                    required =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "required", "required", reader,
                        )
                    mask = mask and (1 shl 3).inv()
                }

                4 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }

                5 -> {
                    accepted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "accepted", "accepted", reader,
                    )
                    mask = mask and (1 shl 5).inv()
                }

                6 -> {
                    // An explicit null list is rejected rather than replaced by the empty default.
                    policies = policiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "policies", "policies", reader,
                    )
                    mask = mask and (1 shl 6).inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -127 is -1 with bits 1 to 6 cleared, meaning every field except id was present. For
        // example, JSON with only id and required clears bit 3 alone, giving mask -9, so the
        // defaults constructor fills renderType and label with null, text with an empty string,
        // accepted with false and policies with an empty list.
        return if (mask == -127) {
            UserTerm(
                id = key ?: throw Util.missingProperty("id", "id", reader),
                renderType = renderType,
                label = label,
                required = required,
                text = text,
                accepted = accepted,
                policies = policies as List<UserPolicy>,
            )
        } else {
            // Looked up once and cached in a volatile field; concurrent first calls may each do
            // the lookup, and whichever constructor is stored last is kept. The parameter types
            // list the seven properties, then the mask int and the marker.
            val localConstructor: Constructor<UserTerm> =
                this.constructorRef ?: UserTerm::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    this.constructorRef = it
                }
            // The trailing null fills the marker parameter. The id check comes before
            // construction, so a missing id fails with the adapter's missing-property error.
            localConstructor.newInstance(
                key ?: throw Util.missingProperty("id", "id", reader),
                renderType,
                label,
                required,
                text,
                accepted,
                policies,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: UserTerm?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        keyAdapter.toJson(writer, value.id)

        writer.name("renderType")
        nullableStringAdapter.toJson(writer, value.renderType)

        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)

        writer.name("required")
        booleanAdapter.toJson(writer, value.required)

        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)

        writer.name("accepted")
        booleanAdapter.toJson(writer, value.accepted)

        writer.name("policies")
        policiesAdapter.toJson(writer, value.policies)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserTerm)"
}
