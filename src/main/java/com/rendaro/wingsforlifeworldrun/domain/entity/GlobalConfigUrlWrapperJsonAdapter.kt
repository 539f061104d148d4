/*
 * Reads and writes the urls object of the global configuration as a GlobalConfigUrlWrapper.
 * fromJson collects the five link entries in any order through one shared AppUrlWrapper delegate.
 * toJson writes all five keys back in a fixed order.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GlobalConfigUrlWrapperJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GlobalConfigUrlWrapper>() {
    /**
     * Indices 0 to 4 here correspond to the when branches in fromJson, so the two lists must stay
     * in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "weatherWidget",
        "registrationIndividualAppRun",
        "locations",
        "locationIndividualAppRun",
        "helpAppSetup"
    )

    /**
     * A single delegate serves all five keys because they share the AppUrlWrapper type.
     */
    private val appUrlWrapperAdapter: JsonAdapter<AppUrlWrapper> =
        moshi.adapter(AppUrlWrapper::class.java, emptySet(), "weatherWidget")

    /**
     * No key is required and none rejects null. An absent key and a JSON null both leave that
     * field null, so even an empty object decodes to a wrapper of five nulls. A repeated key keeps
     * its last value.
     */
    override fun fromJson(reader: JsonReader): GlobalConfigUrlWrapper {
        var weatherWidget: AppUrlWrapper? = null
        var registrationIndividualAppRun: AppUrlWrapper? = null
        var locations: AppUrlWrapper? = null
        var locationIndividualAppRun: AppUrlWrapper? = null
        var helpAppSetup: AppUrlWrapper? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> weatherWidget = appUrlWrapperAdapter.fromJson(reader)
                1 -> registrationIndividualAppRun = appUrlWrapperAdapter.fromJson(reader)
                2 -> locations = appUrlWrapperAdapter.fromJson(reader)
                3 -> locationIndividualAppRun = appUrlWrapperAdapter.fromJson(reader)
                4 -> helpAppSetup = appUrlWrapperAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return GlobalConfigUrlWrapper(
            weatherWidget = weatherWidget,
            registrationIndividualAppRun = registrationIndividualAppRun,
            locations = locations,
            locationIndividualAppRun = locationIndividualAppRun,
            helpAppSetup = helpAppSetup
        )
    }

    /**
     * Null entries are still written under their keys through the delegate. Only a null wrapper is
     * rejected, unless this adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: GlobalConfigUrlWrapper?) {
        if (value == null) {
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("weatherWidget")
        appUrlWrapperAdapter.toJson(writer, value.weatherWidget)
        writer.name("registrationIndividualAppRun")
        appUrlWrapperAdapter.toJson(writer, value.registrationIndividualAppRun)
        writer.name("locations")
        appUrlWrapperAdapter.toJson(writer, value.locations)
        writer.name("locationIndividualAppRun")
        appUrlWrapperAdapter.toJson(writer, value.locationIndividualAppRun)
        writer.name("helpAppSetup")
        appUrlWrapperAdapter.toJson(writer, value.helpAppSetup)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GlobalConfigUrlWrapper)"
}
