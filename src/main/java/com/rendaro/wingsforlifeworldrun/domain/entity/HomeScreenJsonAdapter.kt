/*
 * Converts the home screen JSON object, whose only key is video, to and from HomeScreen.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.rendaro.wingsforlifeworldrun.data.network.UrlWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class HomeScreenJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HomeScreen>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "video"
    )

    private val urlWrapperAdapter: JsonAdapter<UrlWrapper> =
        moshi.adapter(UrlWrapper::class.java, emptySet(), "video")

    override fun toString(): String = "GeneratedJsonAdapter(HomeScreen)"

    /**
     * video is required: a JSON null throws at once, and an absent key throws after the closing
     * brace. Any other key is skipped along with its value. If video repeats, the last occurrence
     * wins.
     */
    override fun fromJson(reader: JsonReader): HomeScreen {
        var video: UrlWrapper? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> video = urlWrapperAdapter.fromJson(reader)
                    ?: throw unexpectedNull("video", "video", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HomeScreen(
            video = video ?: throw missingProperty("video", "video", reader)
        )
    }

    /**
     * Emits exactly one key, video. A null HomeScreen is rejected unless the adapter is wrapped
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: HomeScreen?) {
        if (value == null) {
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("video")
        urlWrapperAdapter.toJson(writer, value.video)
        writer.endObject()
    }
}
