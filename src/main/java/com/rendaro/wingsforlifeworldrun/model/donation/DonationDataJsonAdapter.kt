/*
 * Reads and writes DonationData as a JSON object with keys raised, goal and donations. raised and
 * goal share one CurrencyData adapter and are required: a JSON null throws while reading, and a
 * missing key throws once the object has ended. donations is read with a List<DonationEntry>
 * adapter, and bit 2 of a mask records whether it appeared. That bit chooses between the public
 * constructor and a cached reflective constructor that applies the empty-list default.
 */
package com.rendaro.wingsforlifeworldrun.model.donation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class DonationDataJsonAdapter(moshi: Moshi) : JsonAdapter<DonationData>() {

    private val options = JsonReader.Options.of(
        "raised", "goal", "donations",
    )
    private val currencyDataAdapter: JsonAdapter<CurrencyData> = moshi.adapter(
        CurrencyData::class.java, emptySet(), "raised",
    )
    private val donationsAdapter: JsonAdapter<List<DonationEntry>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DonationEntry::class.java),
        emptySet(),
        "donations",
    )

    @Volatile
    private var constructorRef: Constructor<DonationData>? = null

    override fun fromJson(reader: JsonReader): DonationData? {
        reader.beginObject()
        var raised: CurrencyData? = null
        var goal: CurrencyData? = null
        var donations: List<DonationEntry>? = null
        // Starts at -1, all bits set and all defaults used; only bit 2 (0x4), the donations
        // parameter, is ever cleared.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // An explicit null for raised or goal fails at once with the property name;
                // absence is only detected after endObject.
                0 -> raised = currencyDataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("raised", "raised", reader)
                1 -> goal = currencyDataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("goal", "goal", reader)
                2 -> {
                    donations = donationsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("donations", "donations", reader)
                    mask = mask and 0x4.inv()
                }
            }
        }

        reader.endObject()
        // 0xFFFFFFFB equals -1 with bit 2 cleared, true only when donations was read; for example
        // {"raised":{},"goal":{}} keeps mask at -1 and takes the default path below. In this
        // branch donations is non-null, because a null value already threw.
        if (mask == 0xFFFFFFFB.toInt()) {
            return DonationData(
                raised = raised ?: throw Util.missingProperty("raised", "raised", reader),
                goal = goal ?: throw Util.missingProperty("goal", "goal", reader),
                donations = donations as List<DonationEntry>,
            )
        }
        // The donations were absent, so let the synthetic constructor apply the empty default.
        val localConstructor = constructorRef
            ?: DonationData::class.java.getDeclaredConstructor(
                CurrencyData::class.java,
                CurrencyData::class.java,
                List::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        // Passing the mask tells the synthetic constructor to default the donations, and the
        // trailing null fills its marker parameter.
        return localConstructor.newInstance(
            raised ?: throw Util.missingProperty("raised", "raised", reader),
            goal ?: throw Util.missingProperty("goal", "goal", reader),
            donations,
            mask, null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: DonationData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("raised"); currencyDataAdapter.toJson(writer, value_.raised)
        writer.name("goal"); currencyDataAdapter.toJson(writer, value_.goal)
        writer.name("donations"); donationsAdapter.toJson(writer, value_.donations)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(DonationData)")
    }
}
