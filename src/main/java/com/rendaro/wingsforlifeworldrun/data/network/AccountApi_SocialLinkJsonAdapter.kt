/*
 * Converts AccountApi.SocialLink to and from a JSON object with three strings: service, externalId
 * and token. fromJson clears one bit of mask0 for each key it reads. When all three arrive, it
 * calls the normal constructor. When any is missing, it calls the reflective default-argument
 * constructor, cached in constructorRef, so the class's own defaults fill the missing fields.
 * toJson always writes all three keys in fixed order.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AccountApi_SocialLinkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountApi.SocialLink>() {
    /**
     * Indexes 0, 1 and 2 here pair with mask bits 0x1, 0x2 and 0x4 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("service", "externalId", "token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "service")

    /**
     * Volatile so that other threads see the cached constructor; a race only repeats the same
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AccountApi.SocialLink>? = null

    public override fun fromJson(reader: JsonReader): AccountApi.SocialLink {
        var service: String? = null
        var externalId: String? = null
        var token: String? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    service = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("service",
                        "service", reader)
                    // Bit 0 cleared marks that service was present.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    externalId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("externalId",
                        "externalId", reader)
                    // Bit 1 cleared marks that externalId was present.
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                        "token", reader)
                    // Bit 2 cleared marks that token was present.
                    mask0 = mask0 and 0x00000004.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with the low three bits cleared, meaning every key was read. For example, if
        // only service and token arrive, bits 0 and 2 are cleared, giving -6. In that case the
        // reflective path runs and externalId takes its default.
        return if (mask0 == -8) AccountApi.SocialLink(service as String, externalId as String, token as String) else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AccountApi.SocialLink> = constructorRef
                ?: AccountApi.SocialLink::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Fields that were not read are passed as null. Their bits stay set in mask0, which
            // makes the constructor substitute the defaults. The final null fills the marker
            // parameter.
            localConstructor.newInstance(service, externalId, token, mask0, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value: AccountApi.SocialLink?) {
        // Null is rejected rather than written as JSON null; wrap the adapter with nullSafe to
        // allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("service")
        stringAdapter.toJson(writer, value.service)
        writer.name("externalId")
        stringAdapter.toJson(writer, value.externalId)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    public override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("AccountApi.SocialLink").append(')') }
}
