/*
 * Reads and writes RunEventDetailPage as a JSON object with one optional "story" key. Unknown keys
 * are skipped, and a missing or null story becomes null instead of an error.
 */
package com.rendaro.wingsforlifeworldrun.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RunEventDetailPageJsonAdapter(moshi: Moshi) : JsonAdapter<RunEventDetailPage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("story")

  private val storyAdapter: JsonAdapter<StoryData?> = moshi.adapter(StoryData::class.java, emptySet(), "story")

  override fun fromJson(reader: JsonReader): RunEventDetailPage {
    var story: StoryData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // There is no null check because story is nullable. If the key repeats, the last value
        // wins.
        0 -> story = storyAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return RunEventDetailPage(
        story = story
    )
  }

  override fun toJson(writer: JsonWriter, value: RunEventDetailPage?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("story")
    storyAdapter.toJson(writer, value.story)
    writer.endObject()
  }

  /**
   * Capacity 40 matches the 21 + 18 + 1 characters of the built string.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("RunEventDetailPage").append(')')
    }
}
