/*
 * Reads and writes UserTerm JSON objects in which only "id" is required. fromJson clears one mask
 * bit for each of the six defaulted keys it reads. If all six are present it calls the plain
 * constructor; otherwise it calls Kotlin's default-arguments constructor through reflection, which
 * applies defaults for the bits still set. A missing id throws in both branches, and policies goes
 * through a list adapter that Moshi builds for UserPolicy elements.
 */
package com.rendaro.wingsforlifeworldrun.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserTermJsonAdapter(moshi: Moshi) : JsonAdapter<UserTerm>() {

    /**
     * Indexes 0 to 6 here match the when branches, and the same positions are the bits in mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "renderType",
            "label",
            "required",
            "text",
            "accepted",
            "policies"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * Unlike stringAdapter, this adapter accepts JSON null, so renderType, label and text can be
     * read as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "renderType")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "required")

    private val listOfUserPolicyAdapter: JsonAdapter<List<UserPolicy>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, UserPolicy::class.java),
                    emptySet(), "policies")

    @Volatile
    private var constructorRef: Constructor<UserTerm>? = null

    override fun fromJson(reader: JsonReader): UserTerm? {
        var _id: String? = null
        var _renderType: String? = null
        var _label: String? = null
        // These start as false, but the value only counts once its bit is cleared; otherwise the
        // default is used.
        var _required: Boolean? = false
        var _text: String? = null
        var _accepted: Boolean? = false
        var _policies: List<UserPolicy>? = null
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // id clears no bit because it has no default; if it is absent, that is caught
                // after the loop.
                0 -> {
                    _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "id", reader)
                }
                1 -> {
                    // A JSON null still clears the bit, so an explicit null is kept instead of
                    // being replaced by the default.
                    _renderType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    _label = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    _required = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "required",
                            "required", reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    // Here this matters: "text": null yields null, while leaving out the text key
                    // yields the default for text.
                    _text = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    _accepted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "accepted",
                            "accepted", reader)
                    mask = mask and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    _policies = listOfUserPolicyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "policies",
                            "policies", reader)
                    mask = mask and 0xFFFFFFBF.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF81 has bits 1 to 6 cleared, meaning all six defaulted keys were read; bit 0
        // stays set because id never clears it. For {"id":"t1","accepted":true} the mask is
        // 0xFFFFFFDF, so the reflective branch runs.
        return if (mask == 0xFFFFFF81.toInt()) {
            UserTerm(
                    id = _id ?: throw Util.missingProperty("id", "id", reader),
                    renderType = _renderType,
                    label = _label,
                    required = _required as Boolean,
                    text = _text,
                    accepted = _accepted as Boolean,
                    policies = _policies as List<UserPolicy>
            )
        } else {
            var localConstructor: Constructor<UserTerm>? = constructorRef
            if (localConstructor == null) {
                // The parameter types follow the declared field order, with MutableList for
                // policies, and then come the mask and the marker.
                localConstructor = UserTerm::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                        String::class.java, Boolean::class.javaPrimitiveType,
                        MutableList::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // id is checked here as well, so an object without id throws even when every other
            // field could fall back to its default.
            localConstructor.newInstance(
                    _id ?: throw Util.missingProperty("id", "id", reader),
                    _renderType,
                    _label,
                    _required,
                    _text,
                    _accepted,
                    _policies,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserTerm?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("renderType")
        nullableStringAdapter.toJson(writer, value_.renderType)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.name("required")
        booleanAdapter.toJson(writer, value_.required)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("accepted")
        booleanAdapter.toJson(writer, value_.accepted)
        writer.name("policies")
        listOfUserPolicyAdapter.toJson(writer, value_.policies)
        writer.endObject()
    }

    /**
     * The capacity 30 is the label's length: 21 for the prefix, 8 for UserTerm and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(")
        append("UserTerm")
        append(')')
    }
}
