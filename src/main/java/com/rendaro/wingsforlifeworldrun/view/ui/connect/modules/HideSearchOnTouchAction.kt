package com.rendaro.wingsforlifeworldrun.view.ui.connect.modules

import androidx.compose.runtime.i0
import android.view.MotionEvent

class HideSearchOnTouchAction(private val searchFocused: i0<Boolean>) : (MotionEvent) -> Boolean {
    /** Clears the search focus on touch. */
    override fun invoke(event: MotionEvent): Boolean {
        // Runs for every touch, whatever its action; the event itself is never read.
        searchFocused.setSearchFocused(false)
        // Return false so the touch event is not consumed
        return false
    }
}
