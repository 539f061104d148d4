/*
 * Reads and writes CurrencyData as a JSON object with keys eur, usd, chf, gbp and currency, using
 * one shared nullable Float adapter for the four amounts and a CurrencyType adapter for the
 * currency. While reading, a bit mask records whether the currency key appeared. If it did, the
 * public constructor receives the parsed value, even an explicit null. If not, a constructor
 * taking the mask is looked up by reflection once, cached and called, so that
 * CurrencyType.fromLocale() supplies the default.
 */
package com.rendaro.wingsforlifeworldrun.model.donation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class CurrencyDataJsonAdapter(moshi: Moshi) : JsonAdapter<CurrencyData>() {

    private val options = JsonReader.Options.of(
        "eur", "usd", "chf", "gbp", "currency",
    )
    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(
        Float::class.javaObjectType, emptySet(), "eur",
    )
    private val currencyTypeAdapter: JsonAdapter<CurrencyType?> = moshi.adapter(
        CurrencyType::class.java, emptySet(), "currency",
    )

    @Volatile
    private var constructorRef: Constructor<CurrencyData>? = null

    override fun fromJson(reader: JsonReader): CurrencyData? {
        reader.beginObject()
        var eur: Float? = null
        var usd: Float? = null
        var chf: Float? = null
        var gbp: Float? = null
        var currency: CurrencyType? = null
        // Bit 4 (0x10) stands for the currency parameter; it starts set, meaning use the default,
        // and is cleared only when the currency key is read.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> eur = floatAdapter.fromJson(reader)
                1 -> usd = floatAdapter.fromJson(reader)
                2 -> chf = floatAdapter.fromJson(reader)
                3 -> gbp = floatAdapter.fromJson(reader)
                4 -> { currency = currencyTypeAdapter.fromJson(reader); mask = mask and 0x10.inv() }
            }
        }

        reader.endObject()
        // 0xFFFFFFEF is -1 with bit 4 cleared, so this branch runs exactly when currency was
        // present; for example {"eur":1.5} leaves mask at -1 and falls through to the default
        // path.
        if (mask == 0xFFFFFFEF.toInt()) {
            return CurrencyData(
                eur = eur,
                usd = usd,
                chf = chf,
                gbp = gbp,
                currency = currency,
            )
        }
        // The currency was absent, so let the synthetic constructor apply its default value.
        val localConstructor = constructorRef
            ?: CurrencyData::class.java.getDeclaredConstructor(
                Float::class.javaObjectType,
                Float::class.javaObjectType,
                Float::class.javaObjectType,
                Float::class.javaObjectType,
                CurrencyType::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        // The mask tells the synthetic constructor which parameters to default; the trailing null
        // fills its marker parameter.
        return localConstructor.newInstance(
            eur, usd, chf, gbp, currency, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value_: CurrencyData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eur"); floatAdapter.toJson(writer, value_.eur)
        writer.name("usd"); floatAdapter.toJson(writer, value_.usd)
        writer.name("chf"); floatAdapter.toJson(writer, value_.chf)
        writer.name("gbp"); floatAdapter.toJson(writer, value_.gbp)
        writer.name("currency"); currencyTypeAdapter.toJson(writer, value_.currency)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(CurrencyData)")
    }
}
