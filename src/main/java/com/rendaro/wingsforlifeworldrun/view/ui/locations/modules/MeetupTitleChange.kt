/*
 * Filters title edits: a new text of up to 25 UTF-16 chars replaces draftName, and a longer one is
 * ignored whole rather than cut.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.MutableState

class MeetupTitleChange(
    private val draftName: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        if (it.length <= 25) draftName.value = it
    }
}
