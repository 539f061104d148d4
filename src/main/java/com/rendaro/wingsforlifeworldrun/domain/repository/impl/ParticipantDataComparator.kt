/*
 * Accepts any element type, but each compared element is cast to ParticipantData, so other
 * elements throw ClassCastException.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.participant.ParticipantData

// orders participants by descending event year
class ParticipantDataComparator<T> : Comparator<T> {
  override fun compare(o1: T, o2: T): Int {
    // Passing o2 first to compareValues reverses the natural order of eventYear.
    return compareValues((o2 as ParticipantData).eventYear, (o1 as ParticipantData).eventYear)
  }
}
