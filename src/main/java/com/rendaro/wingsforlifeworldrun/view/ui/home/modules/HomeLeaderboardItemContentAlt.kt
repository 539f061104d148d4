/*
 * Lazy-list row body for a plain runner list. It fills in any unset scope and index bits of
 * changed, and skips when the result matches the skip pattern. Otherwise it casts items[index] to
 * LeaderboardRunner and hands it to LeaderboardScreenKt.LeaderboardRunnerRow with packed flag
 * bits.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.leaderboard.LeaderboardRunner
import com.rendaro.wingsforlifeworldrun.view.ui.common.LeaderboardScreenKt

internal class HomeLeaderboardItemContentAlt(
    private val items: List<Any?>,
    private val config: GlobalConfig,
    private val names: List<String>,
    private val highlightedCurrentUser: Boolean,
    private val onSelect: (String) -> Unit,
    private val changedFlags: Int,
    private val stateFlags: Int,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var changed2: Int
        // Scope bits come from composer.I(lazyItemScope), giving 4 or 2, and only when the caller
        // left the bits under 0xe at zero.
        if ((changed and 0xe) == 0) {
            changed2 = (if (composer.I(lazyItemScope)) 4 else 2) or changed
        } else {
            changed2 = changed
        }
        if ((changed and 0x70) == 0) {
            // Index bits come from composer.c(index), giving 32 or 16, and only when the caller
            // left the bits under 0x70 at zero.
            changed2 = changed2 or if (composer.c(index)) 32 else 16
        }
        // Only the exact pattern 146 under 0x2db, for example 128 or 16 or 2, together with a true
        // composer.h() leads to composer.C().
        if ((changed2 and 0x2db) == 146 && composer.h()) {
            composer.C()
        } else {
            // items.get throws on an out-of-range index, and the cast throws on an element of
            // another type.
            val item = items.get(index) as LeaderboardRunner
            val i4 = changedFlags
            // With changedFlags 6 and stateFlags 0x200 the value is 6 or 0x40 or 0x8000, which is
            // 32838.
            LeaderboardScreenKt.LeaderboardRunnerRow(config, names, item, highlightedCurrentUser, onSelect, composer,
                ((changed2 and 0xe) shl 3 and 0x380)
                    or (i4 and 0xe or 0x40) or (i4 shl 3 and 0x1c00)
                    or (stateFlags shl 6 and 0xe000))
        }
    }
}
