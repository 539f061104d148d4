/*
 * Draws one meetup row of a lazy list. It adds to the dirty flags whether the item scope or the
 * index changed. It then either casts items[index] to MeetupItem and draws it with
 * MeetupItemContent, using the shared config, click handler and enabled flag, or skips the whole
 * group.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupItem

class SearchMeetupItemsLambda27(
    private val items: List<*>,
    private val config: GlobalConfig?,
    private val isEnabled: Boolean,
    private val onClick: (MeetupItem) -> Unit,
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }

        if ((changed and 0x70) == 0) {
            // Example: with changed = 0 and neither argument changed, dirty becomes 2 and then 18;
            // 18 and 0x2db is 18, not 146, so the row is drawn.
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }

        // Skip when neither the scope nor the index changed and the composer allows skipping
        if ((dirty and 0x2db) != 146 || !composer.skipping) {
            // index must lie within items, and the cast throws if that entry is not a MeetupItem.
            val item = items[index] as MeetupItem
            MeetupItemContent((dirty and 0xe) shr 3 and 0xe, composer, config, item, onClick, isEnabled)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
