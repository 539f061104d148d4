/*
 * Draws one user row of a lazy list. It adds to the dirty flags whether the item scope or the
 * index changed. It then either renders users[index] with UserItemContent, together with config,
 * extraData and the click handler, or skips the group.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.search.UserItem

class SearchUsersContentLambda33(
    private val users: List<*>,
    private val config: GlobalConfig?,
    private val extraData: List<*>,
    private val onClick: (UserItem) -> Unit,
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }

        if ((changed and 0x70) == 0) {
            // Example: changed = 0 with the scope and index both unchanged gives dirty 18; masked
            // with 0x2db that stays 18, not 146, so the row renders.
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }

        // Skip when neither the scope nor the index changed and the composer allows skipping
        if ((dirty and 0x2db) != 146 || !composer.skipping) {
            val user = users[index] as UserItem
            // The flags passed are the constant 576, not values taken from dirty.
            UserItemContent(config, extraData, user, onClick, composer, 576)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
