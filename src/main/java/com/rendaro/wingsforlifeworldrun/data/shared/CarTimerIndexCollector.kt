package com.rendaro.wingsforlifeworldrun.data.shared

import androidx.datastore.preferences.core.Preferences
import com.rendaro.wingsforlifeworldrun.R
import kotlinx.coroutines.flow.FlowCollector

class CarTimerIndexCollector(
  private val collector: FlowCollector<Int>,
  private val preferences: UserPreferences
): FlowCollector<Preferences> {
  override suspend fun emit(value: Preferences) {
    // With no stored value, the default is the array resource's first entry; an empty array would
    // make first() throw.
    val result = value[UserPreferences.PreferenceKeys.catcherCarTimerIndex] ?:
      preferences
        .context
        .resources
        .getIntArray(R.array.catcher_car_timer_in_milliseconds)
        .first()
    collector.emit(result)
  }
}
