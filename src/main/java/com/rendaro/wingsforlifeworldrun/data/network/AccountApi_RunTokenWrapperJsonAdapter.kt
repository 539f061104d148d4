/*
 * Reads and writes AccountApi.RunTokenWrapper as a JSON object with a single "accessToken" string.
 * While parsing, a bit mask records whether that key was seen. When it was seen, the plain
 * constructor is called. When it was absent, the Kotlin default-argument constructor is found by
 * reflection, cached in constructorRef, and given the mask so the class's declared default fills
 * the gap.
 */
package com.rendaro.wingsforlifeworldrun.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AccountApi_RunTokenWrapperJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountApi.RunTokenWrapper>() {
    private val options: JsonReader.Options = JsonReader.Options.of("accessToken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "accessToken")

    /**
     * Volatile so that a constructor found by one thread is visible to others. Threads racing here
     * at worst repeat the same reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AccountApi.RunTokenWrapper>? = null

    public override fun fromJson(reader: JsonReader): AccountApi.RunTokenWrapper {
        var accessToken: String? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
                        "accessToken", reader)
                    // Clearing bit 0 turns -1 (all bits set) into -2, the value the return check
                    // tests for.
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -2 means accessToken was read and was non-null, so the cast holds. The only
        // other possible value, -1, means the key was absent.
        return if (mask0 == -2) AccountApi.RunTokenWrapper(accessToken as String)
        else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AccountApi.RunTokenWrapper> =
                constructorRef ?: AccountApi.RunTokenWrapper::class.java
                    .getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // With mask -1, bit 0 stays set, which tells the default-argument constructor to use
            // the declared default for the null accessToken. The trailing null fills the marker
            // parameter.
            localConstructor.newInstance(accessToken, mask0, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value: AccountApi.RunTokenWrapper?) {
        // Null is rejected rather than written as JSON null; wrap the adapter with nullSafe to
        // allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("accessToken")
        stringAdapter.toJson(writer, value.accessToken)
        writer.endObject()
    }

    public override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("AccountApi.RunTokenWrapper").append(')') }
}
