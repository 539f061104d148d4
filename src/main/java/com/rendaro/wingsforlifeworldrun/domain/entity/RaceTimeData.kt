/*
 * Nullable race timing values read from JSON, plus a helper that derives a calendar year.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonClass
import java.time.Instant
import java.time.ZoneId

@JsonClass(generateAdapter = true)
data class RaceTimeData(val raceStartDate: String?, val registrationYear: Int?, val resultYear: Int?) {

  /**
   * Parses raceStartDate as an ISO-8601 instant, or uses the current instant when it is null, then
   * takes the year in the system default zone. An instant just before midnight UTC at year end
   * therefore reports the next year in a zone ahead of UTC. A string that is not an instant makes
   * Instant.parse throw DateTimeParseException.
   */
  fun getRaceStartYear() : Int
      = Instant.parse(raceStartDate ?: Instant.now().toString()).atZone(ZoneId.systemDefault()).year
}
