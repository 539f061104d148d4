/*
 * Draws the save button of the top bar, labelled as add for a new meetup and as save for an
 * existing one.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBoxTextOption
import meetup.MeetupDetails

class SaveButtonContent(
    private val meetup: MeetupDetails?,
    private val isSaveEnabled: State<Boolean>,
    private val onSaveState: State<() -> Unit>
) : (Composer, Int) -> Unit {

    /**
     * isSaveEnabled and onSaveState are read here, while the button is drawn, so a change to
     * either state reaches the button through this lambda and not through MeetupTopBar.
     */
    override fun invoke(`$composer`: Composer, changed: Int) {
        if (changed and 0xB == 2 && `$composer`.h()) {
            `$composer`.C()
        } else {
            TopBoxTextOption(
                if (meetup == null) R.string.nav_bar__global_add_btn_title
                else R.string.global__save_btn_title,
                0L,
                isSaveEnabled.value,
                onSaveState.value,
                `$composer`,
                0, 2
            )
        }
    }
}
