/*
 * Reads and writes GlobalConfigUrlWrapper as a JSON object whose six keys each hold an
 * AppUrlWrapper. All six go through one shared child adapter obtained from Moshi. fromJson
 * collects values by key in any order, skips unknown keys and calls the constructor directly.
 * Every field is nullable and none has a default, so a missing or null key just yields null, with
 * no mask or reflection involved. toJson writes all six keys in the same order as the Options
 * table.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.config.TextBuilder

class GlobalConfigUrlWrapperJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GlobalConfigUrlWrapper>() {
  /**
   * Order matters: selectName returns the index used by the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "weatherWidget",
      "registrationIndividualAppRun",
      "locations",
      "locationIndividualAppRun",
      "helpAppSetup",
      "locationsFlagship"
  )

  /**
   * One adapter serves all six fields because they share the AppUrlWrapper type.
   */
  private val appUrlWrapperAdapter: JsonAdapter<AppUrlWrapper?> =
      moshi.adapter(AppUrlWrapper::class.java, emptySet(), "weatherWidget")

  override fun fromJson(reader: JsonReader): GlobalConfigUrlWrapper {
    var weatherWidget: AppUrlWrapper? = null
    var registrationIndividualAppRun: AppUrlWrapper? = null
    var locations: AppUrlWrapper? = null
    var locationIndividualAppRun: AppUrlWrapper? = null
    var helpAppSetup: AppUrlWrapper? = null
    var locationsFlagship: AppUrlWrapper? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // The unknown name and its whole value are both consumed so the next loop step starts at
          // a key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> weatherWidget = appUrlWrapperAdapter.fromJson(reader)
        1 -> registrationIndividualAppRun = appUrlWrapperAdapter.fromJson(reader)
        2 -> locations = appUrlWrapperAdapter.fromJson(reader)
        3 -> locationIndividualAppRun = appUrlWrapperAdapter.fromJson(reader)
        4 -> helpAppSetup = appUrlWrapperAdapter.fromJson(reader)
        5 -> locationsFlagship = appUrlWrapperAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // A duplicate key has already overwritten the earlier value, so the last occurrence is what
    // gets built.
    return GlobalConfigUrlWrapper(
        weatherWidget,
        registrationIndividualAppRun,
        locations,
        locationIndividualAppRun,
        helpAppSetup,
        locationsFlagship
    )
  }

  /**
   * All six keys are always written, including those whose value is null; a null wrapper throws
   * instead.
   */
  override fun toJson(writer: JsonWriter, value_: GlobalConfigUrlWrapper?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("weatherWidget")
    appUrlWrapperAdapter.toJson(writer, value_.weatherWidget)
    writer.name("registrationIndividualAppRun")
    appUrlWrapperAdapter.toJson(writer, value_.registrationIndividualAppRun)
    writer.name("locations")
    appUrlWrapperAdapter.toJson(writer, value_.locations)
    writer.name("locationIndividualAppRun")
    appUrlWrapperAdapter.toJson(writer, value_.locationIndividualAppRun)
    writer.name("helpAppSetup")
    appUrlWrapperAdapter.toJson(writer, value_.helpAppSetup)
    writer.name("locationsFlagship")
    appUrlWrapperAdapter.toJson(writer, value_.locationsFlagship)
    writer.endObject()
  }

  /**
   * The capacity 44 is the character length of the label
   * GeneratedJsonAdapter(GlobalConfigUrlWrapper).
   */
  override fun toString(): String = TextBuilder.appendWithCapacity(44, "GeneratedJsonAdapter(GlobalConfigUrlWrapper)", "StringBuilder(capacity).…builderAction).toString()")
}
