package json

import com.rendaro.wingsforlifeworldrun.domain.datasource.api.adapter.InstantAdapter
import com.rendaro.wingsforlifeworldrun.model.pubsub.LocationDebugData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * A Moshi-backed codec for serializing/deserializing debug-related data structures.
 */
class DebugJsonCodec {
    /**
     * Moshi is built from a configured Moshi.Builder, so every adapter this codec looks up goes
     * through the two registrations below.
     */
    val moshi: Moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .add(InstantAdapter())
        .build()

    /**
     * Serializes a list of doubles into a JSON array string.
     *
     * Example output:
     * ```
     * [23.4,55.0,99.9]
     * ```
     *
     * @param list The list of `Double` values to serialize.
     * @return A JSON string representing the list.
     */
    fun serializeDoubleList(list: List<Double>): String {
        // javaObjectType gives the boxed java.lang.Double, because a List type argument cannot be
        // the primitive double class.
        val type = Types.newParameterizedType(
            List::class.java,
            Double::class.javaObjectType
        )
        val adapter: JsonAdapter<List<Double>> = moshi.adapter(type)
        return adapter.toJson(list)
    }

    /**
     * Parses a JSON array string back into a list of doubles.
     *
     * Example input:
     * ```
     * [23.4,55.0,99.9]
     * ```
     *
     * @param json The JSON string to parse.
     * @return A list of `Double` values, or null for a JSON null.
     */
    fun parseDoubleList(json: String): List<Double>? {
        // This must stay the same type as in serializeDoubleList so that a list written there
        // reads back through the same adapter.
        val type = Types.newParameterizedType(
            List::class.java,
            Double::class.javaObjectType
        )
        val adapter: JsonAdapter<List<Double>> = moshi.adapter(type)
        // Malformed JSON or non-numeric elements throw rather than return null.
        return adapter.fromJson(json)
    }

    /**
     * Parses a JSON string into a [LocationDebugData] object.
     *
     * @param json The JSON string to parse.
     * @return A [LocationDebugData] instance, or null for a JSON null.
     */
    fun parseLocationDebugData(json: String): LocationDebugData? {
        val adapter = moshi.adapter(LocationDebugData::class.java)
        return adapter.fromJson(json)
    }
}
