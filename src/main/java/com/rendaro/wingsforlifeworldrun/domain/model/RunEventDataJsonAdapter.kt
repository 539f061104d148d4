/*
 * Converts RunEventData to and from a JSON object keyed by its five constructor fields, reusing
 * Moshi adapters for each nested type and for the two list types. Only event is required when
 * reading; the other four stay null when absent or null. The derived displayName, coordinates and
 * sponsors are never written, because the constructor computes them again after reading.
 */
package com.rendaro.wingsforlifeworldrun.domain.model

import com.google.android.gms.maps.model.LatLng
import com.rendaro.wingsforlifeworldrun.model.event.CountryData
import com.rendaro.wingsforlifeworldrun.model.event.EventParticipant
import com.rendaro.wingsforlifeworldrun.model.event.RunEventDetail
import com.rendaro.wingsforlifeworldrun.model.event.StoryContentData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RunEventDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RunEventData>() {
  /**
   * Index order fixes the when branches below: event 0, country 1, track 2, storyContentData 3,
   * participants 4, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("event", "country", "track",
      "storyContentData", "participants")

  private val eventAdapter: JsonAdapter<RunEventDetail> =
      moshi.adapter(RunEventDetail::class.java, emptySet(), "event")

  private val countryAdapter: JsonAdapter<CountryData?> =
      moshi.adapter(CountryData::class.java, emptySet(), "country")

  /**
   * Types.newParameterizedType builds the List<LatLng> type, so Moshi looks up an adapter for a
   * list of LatLng elements.
   */
  private val trackAdapter: JsonAdapter<List<LatLng>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LatLng::class.java), emptySet(),
      "track")

  private val storyContentDataAdapter: JsonAdapter<StoryContentData?> =
      moshi.adapter(StoryContentData::class.java, emptySet(), "storyContentData")

  private val participantsAdapter: JsonAdapter<List<EventParticipant>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EventParticipant::class.java),
      emptySet(), "participants")

  override fun fromJson(reader: JsonReader): RunEventData {
    // Nullable holders record which keys were seen; if a key repeats, the last value read wins.
    var event: RunEventDetail? = null
    var country: CountryData? = null
    var track: List<LatLng>? = null
    var storyContentData: StoryContentData? = null
    var participants: List<EventParticipant>? = null
    reader.beginObject()
    var _reader_hasNext: Boolean = reader.hasNext()
    while (_reader_hasNext) {
      when (reader.selectName(options)) {
        0 -> {
          event = eventAdapter.fromJson(reader)
          // Only event rejects an explicit JSON null; the optional fields below take null without
          // error.
          if (event == null) {
            throw Util.unexpectedNull("event", "event", reader)
          }
        }
        1 -> country = countryAdapter.fromJson(reader)
        2 -> track = trackAdapter.fromJson(reader)
        3 -> storyContentData = storyContentDataAdapter.fromJson(reader)
        4 -> participants = participantsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader positioned on the next key.
          reader.skipValue()
        }
      }
      _reader_hasNext = reader.hasNext()
    }
    reader.endObject()
    // Example: {"country":null} leaves event null, so this throws a missing-property error naming
    // event, while a parse with event present returns nulls for every missing optional field.
    return RunEventData(
      event = event ?: throw Util.missingProperty("event", "event", reader),
      country = country,
      track = track,
      storyContentData = storyContentData,
      participants = participants
    )
  }

  /**
   * The nullable fields are passed to their adapters even when they hold null, so all five keys
   * are written every time and the object reads back through fromJson.
   */
  override fun toJson(writer: JsonWriter, value_: RunEventData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("event")
    eventAdapter.toJson(writer, value_.event)
    writer.name("country")
    countryAdapter.toJson(writer, value_.country)
    writer.name("track")
    trackAdapter.toJson(writer, value_.track)
    writer.name("storyContentData")
    storyContentDataAdapter.toJson(writer, value_.storyContentData)
    writer.name("participants")
    participantsAdapter.toJson(writer, value_.participants)
    writer.endObject()
  }

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("RunEventData").append(')')
    }
}
