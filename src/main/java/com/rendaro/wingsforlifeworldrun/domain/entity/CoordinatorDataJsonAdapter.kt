/*
 * Converts CoordinatorData to and from a two-key JSON object in which both values are optional.
 * fromJson leaves any absent key or JSON null as null and never throws for a missing field, and
 * toJson hands both values, nulls included, to the delegate adapters.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class CoordinatorDataJsonAdapter(moshi: Moshi) : JsonAdapter<CoordinatorData>() {

    /**
     * Обозначает поля JSON.
     */
    private val options = JsonReader.Options.of(
        "iotConnectMaxBeforeGuntime",
        "url",
    )

    /**
     * The boxed Double type gives an adapter that can return and accept null, which the nullable
     * property needs.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "iotConnectMaxBeforeGuntime")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

    /**
     * Преобразует JSON в [CoordinatorData].
     *
     * @param reader JSON-читатель.
     * @return Новый объект [CoordinatorData].
     */
    override fun fromJson(reader: JsonReader): CoordinatorData {
        var iotConnectMaxBeforeGuntime: Double? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null stores null; a repeated key overwrites the earlier value.
                0 -> iotConnectMaxBeforeGuntime = doubleAdapter.fromJson(reader)
                1 -> url = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unlisted keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // No required-field check runs, so an empty object {} yields CoordinatorData(null, null).
        return CoordinatorData(
            iotConnectMaxBeforeGuntime = iotConnectMaxBeforeGuntime,
            url = url,
        )
    }

    /**
     * Преобразует объект [CoordinatorData] в JSON.
     *
     * @param writer JSON-писатель.
     * @param value Объект [CoordinatorData], который нужно сериализовать.
     */
    override fun toJson(writer: JsonWriter, value: CoordinatorData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("iotConnectMaxBeforeGuntime")
        // For a null value, whether the key appears in the output depends on the writer's
        // serializeNulls setting.
        doubleAdapter.toJson(writer, value.iotConnectMaxBeforeGuntime)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    /**
     * Возвращает строковое описание этого адаптера.
     *
     * @return Строка, показывающая, к какому классу он относится.
     */
    override fun toString(): String = "GeneratedJsonAdapter(CoordinatorData)"
}
