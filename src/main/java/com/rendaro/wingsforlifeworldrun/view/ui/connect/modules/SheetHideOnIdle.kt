package com.rendaro.wingsforlifeworldrun.view.ui.connect.modules

import androidx.compose.runtime.i0
import com.google.android.gms.maps.c

/**
 * Map listener that shows the search area button unless the search is focused.
 *
 * @param searchFocused [i0] boolean representing the search focus state.
 * @param searchAreaButtonShown [i0] boolean representing if the search area button is shown.
 */
class SheetHideOnIdle(
    private val searchFocused: i0<Boolean>,
    private val searchAreaButtonShown: i0<Boolean>
) : c.e {

    /**
     * Nothing happens while search is focused; this listener only ever sets the button shown,
     * never hidden.
     */
    override fun a() {
        if (!searchFocused.isSearchFocused()) {
            searchAreaButtonShown.setSearchAreaButtonShown(true)
        }
    }
}
