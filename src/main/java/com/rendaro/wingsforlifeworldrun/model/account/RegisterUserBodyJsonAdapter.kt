/*
 * Moshi adapter that turns JSON objects into RegisterUserBody and back. fromJson reads keys in any
 * order and records in a bitmask which of the ten properties appeared. If all ten appeared it
 * calls the plain constructor; otherwise it calls the Kotlin defaults constructor, found by
 * reflection, so absent properties get their declared defaults. toJson writes all ten keys in
 * declaration order. Both directions share one String adapter for the nullable fields and another
 * for the non-null ones, plus adapters for SocialLink and the AcceptedTerm list.
 */
package com.rendaro.wingsforlifeworldrun.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RegisterUserBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegisterUserBody>() {
    /**
     * Key order fixes the index that selectName returns: 0 for email through 9 for terms, matching
     * the when branches and the mask bit 1 shl index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email",
        "gender", "firstname", "lastname", "countryIso2", "languageIso", "birthdate",
        "password", "socialLink", "terms")
    /**
     * Reused for every nullable String property (email, gender, countryIso2, birthdate, password);
     * a JSON null is stored as null.
     */
    private val emailAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "email")
    /**
     * Reused for the non-null strings firstName, lastName and languageIso; a JSON null read
     * through it is rejected by the unexpectedNull throws below.
     */
    private val firstNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "firstName")
    private val socialLinkAdapter: JsonAdapter<SocialLink?> =
        moshi.adapter(SocialLink::class.java, emptySet(), "socialLink")
    private val termsAdapter: JsonAdapter<List<AcceptedTerm>> = moshi.adapter(Types.newParameterizedType(
        List::class.java, AcceptedTerm::class.java), emptySet(), "terms")

    /**
     * Defaults constructor, looked up on the first read that lacks a property and reused
     * afterwards; concurrent first reads may each look it up, and the volatile field publishes the
     * stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<RegisterUserBody>? = null

    override fun fromJson(reader: JsonReader): RegisterUserBody {
        // The mask, not these locals, records presence, because a nullable property may be present
        // with a null value.
        var email: String? = null
        var gender: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var countryIso2: String? = null
        var languageIso: String? = null
        var birthdate: String? = null
        var password: String? = null
        var socialLink: SocialLink? = null
        var terms: List<AcceptedTerm>? = null
        // Starts with all bits set; each key found clears bit 1 shl index, so a bit still set
        // marks an absent property.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice is read twice and the later value wins; unknown keys are skipped
            // together with their whole value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    email = emailAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    gender = emailAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    firstName = firstNameAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("firstName", "firstname", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    lastName = firstNameAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lastName", "lastname", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    countryIso2 = emailAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    languageIso = firstNameAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("languageIso", "languageIso", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    birthdate = emailAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    password = emailAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    socialLink = socialLinkAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    terms = termsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("terms", "terms", reader)
                    mask = mask and 0x200.inv()
                }
            }
        }
        reader.endObject()
        // -1024 is -1 with the low ten bits cleared, reached only when all ten keys appeared; the
        // non-null locals were then filled by branches that throw on null, so the !! assertions
        // hold.
        return if (mask == -1024) {
            RegisterUserBody(
                email, gender, firstName!!, lastName!!, countryIso2,
                languageIso!!, birthdate, password, socialLink, terms!!
            )
        } else {
            // Parameter types are the ten properties followed by the int mask and the marker type
            // that Kotlin adds to its synthetic defaults constructor.
            val localConstructor: Constructor<RegisterUserBody> = this.constructorRef ?:
            RegisterUserBody::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                String::class.java, SocialLink::class.java, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // Example: JSON with only email and firstname clears bits 0x1 and 0x4, giving mask -6;
            // the constructor keeps those two values and uses defaults for the rest, such as
            // languageIso "en" and an empty terms list. The trailing null fills the marker
            // parameter.
            localConstructor.newInstance(
                email,
                gender,
                firstName,
                lastName,
                countryIso2,
                languageIso,
                birthdate,
                password,
                socialLink,
                terms,
                mask,
                null
            )
        }
    }

    /**
     * Writes every key even when its value is null; whether nulls reach the output depends on the
     * writer's serializeNulls setting. A null value_ throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: RegisterUserBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        emailAdapter.toJson(writer, value_.email)
        writer.name("gender")
        emailAdapter.toJson(writer, value_.gender)
        writer.name("firstname")
        firstNameAdapter.toJson(writer, value_.firstName)
        writer.name("lastname")
        firstNameAdapter.toJson(writer, value_.lastName)
        writer.name("countryIso2")
        emailAdapter.toJson(writer, value_.countryIso2)
        writer.name("languageIso")
        firstNameAdapter.toJson(writer, value_.languageIso)
        writer.name("birthdate")
        emailAdapter.toJson(writer, value_.birthdate)
        writer.name("password")
        emailAdapter.toJson(writer, value_.password)
        writer.name("socialLink")
        socialLinkAdapter.toJson(writer, value_.socialLink)
        writer.name("terms")
        termsAdapter.toJson(writer, value_.terms)
        writer.endObject()
    }

    /**
     * Capacity 38 is the length of the appended text.
     */
    override fun toString(): String = StringBuilder(38)
        .apply {
            append("GeneratedJsonAdapter(RegisterUserBody)")
        }.toString()
}
