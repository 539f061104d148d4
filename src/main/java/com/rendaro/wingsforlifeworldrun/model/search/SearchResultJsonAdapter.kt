/*
 * Converts SearchResult to and from JSON, mapping the keys communityEvents, events, teams and
 * users to four CursorResponse lists. Their generic types are built with
 * Types.newParameterizedType so that Moshi can resolve the nested adapters. Unlike the other
 * adapters here, no key is required: a missing key leaves its property null, and whatever the
 * nested adapter returns, null included, is stored without a check. Writing always emits all four
 * names in a fixed order.
 */
package com.rendaro.wingsforlifeworldrun.model.search

import com.rendaro.wingsforlifeworldrun.model.common.CursorResponse
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupItem
import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SearchResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchResult>() {
  /**
   * Each name's position is its selectName index in fromJson, so 0 is communityEvents and 3 is
   * users; reordering one side without the other sends values to the wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("communityEvents", "events",
      "teams", "users")

  /**
   * Built once per adapter for CursorResponse<List<MeetupItem>>; the other three fields do the
   * same with their own item type.
   */
  private val meetupsAdapter: JsonAdapter<CursorResponse<List<MeetupItem>>?> =
      moshi.adapter<CursorResponse<List<MeetupItem>>?>(Types.newParameterizedType(CursorResponse::class.java,
      Types.newParameterizedType(List::class.java, MeetupItem::class.java)), emptySet(), "meetups")

  private val runEventsAdapter: JsonAdapter<CursorResponse<List<RunEventItem>>?> =
      moshi.adapter<CursorResponse<List<RunEventItem>>?>(Types.newParameterizedType(CursorResponse::class.java,
      Types.newParameterizedType(List::class.java, RunEventItem::class.java)), emptySet(), "runEvents")

  private val teamsAdapter: JsonAdapter<CursorResponse<List<TeamItem>>?> =
      moshi.adapter<CursorResponse<List<TeamItem>>?>(Types.newParameterizedType(CursorResponse::class.java,
      Types.newParameterizedType(List::class.java, TeamItem::class.java)), emptySet(), "teams")

  private val usersAdapter: JsonAdapter<CursorResponse<List<UserItem>>?> =
      moshi.adapter<CursorResponse<List<UserItem>>?>(Types.newParameterizedType(CursorResponse::class.java,
      Types.newParameterizedType(List::class.java, UserItem::class.java)), emptySet(), "users")

  override fun fromJson(reader: JsonReader): SearchResult {
    var meetups: CursorResponse<List<MeetupItem>>? = null
    var runEvents: CursorResponse<List<RunEventItem>>? = null
    var teams: CursorResponse<List<TeamItem>>? = null
    var users: CursorResponse<List<UserItem>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For input {"teams": …, "foo": 1} this yields 2 and then -1, leaving meetups, runEvents and
      // users null.
      when (reader.selectName(options)) {
        0 -> meetups = meetupsAdapter.fromJson(reader)
        1 -> runEvents = runEventsAdapter.fromJson(reader)
        2 -> teams = teamsAdapter.fromJson(reader)
        3 -> users = usersAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchResult(
        meetups = meetups,
        runEvents = runEvents,
        teams = teams,
        users = users
    )
  }

  override fun toJson(writer: JsonWriter, value: SearchResult?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Names are written even when the property is null, so the output for a null value depends on
    // each nested adapter.
    writer.name("communityEvents")
    meetupsAdapter.toJson(writer, value.meetups)
    writer.name("events")
    runEventsAdapter.toJson(writer, value.runEvents)
    writer.name("teams")
    teamsAdapter.toJson(writer, value.teams)
    writer.name("users")
    usersAdapter.toJson(writer, value.users)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("SearchResult").append(')') }
}
