/*
 * Converts CurrencyData to and from a JSON object of four optional float amounts and an optional
 * currency code. fromJson fills whichever keys appear, treats absent keys and JSON nulls alike as
 * null, and skips unknown keys; toJson writes all five keys in a fixed order through the same
 * delegates.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class CurrencyDataJsonAdapter(moshi: Moshi) : JsonAdapter<CurrencyData>() {

    /**
     * Обозначает поля JSON.
     */
    private val options =
        JsonReader.Options.of(
            "eur",
            "usd",
            "chf",
            "gbp",
            "currency",
        )

    /**
     * One boxed-Float adapter serves all four amounts, so each can be null.
     */
    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "eur")
    private val currencyTypeAdapter: JsonAdapter<CurrencyType> = moshi.adapter(CurrencyType::class.java, emptySet(), "currency")

    /**
     * Преобразует JSON в [CurrencyData].
     *
     * @param reader JSON-читатель.
     * @return Новый объект [CurrencyData].
     */
    override fun fromJson(reader: JsonReader): CurrencyData {
        var eur: Float? = null
        var usd: Float? = null
        var chf: Float? = null
        var gbp: Float? = null
        var currency: CurrencyType? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Keys may come in any order; a duplicate key overwrites the earlier amount.
                0 -> eur = floatAdapter.fromJson(reader)
                1 -> usd = floatAdapter.fromJson(reader)
                2 -> chf = floatAdapter.fromJson(reader)
                3 -> gbp = floatAdapter.fromJson(reader)
                4 -> currency = currencyTypeAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Nothing is required, so {} produces an object with every field null.
        return CurrencyData(
            eur = eur,
            usd = usd,
            chf = chf,
            gbp = gbp,
            currency = currency
        )
    }

    /**
     * Преобразует объект [CurrencyData] в JSON.
     *
     * @param writer JSON-писатель.
     * @param value Объект [CurrencyData], который нужно сериализовать.
     */
    override fun toJson(writer: JsonWriter, value: CurrencyData?) {
        // A null input throws, while null fields inside a non-null value are passed on to the
        // delegates.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eur")
        floatAdapter.toJson(writer, value.eur)
        writer.name("usd")
        floatAdapter.toJson(writer, value.usd)
        writer.name("chf")
        floatAdapter.toJson(writer, value.chf)
        writer.name("gbp")
        floatAdapter.toJson(writer, value.gbp)
        writer.name("currency")
        currencyTypeAdapter.toJson(writer, value.currency)
        writer.endObject()
    }

    /**
     * Возвращает строковое описание этого адаптера.
     *
     * @return Строка, показывающая, к какому классу он относится.
     */
    override fun toString(): String = "GeneratedJsonAdapter(CurrencyData)"
}
