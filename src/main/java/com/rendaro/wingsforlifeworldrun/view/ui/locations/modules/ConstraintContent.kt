/*
 * Fills the constraint layout of the comments screen. It holds a pull-to-refresh box wrapping the
 * paged comment list and, for logged-in or editing users, a ThemeColors.Red button that calls
 * onWriteComment, placed through MessagesConstraints. Each pass marks contentTracker, records the
 * layout's helpers hash, emits the refresh box with a MessagesPullContent and then the button. If
 * the hash has moved, it finally calls onHelpersChanged through i0_2.h. isLoggedIn is forwarded as
 * showOwnActions and flags as changed, so these two values decide the row colors and the reply
 * buttons further down.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.foundation.layout.o0_2
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.v_2
import androidx.compose.runtime.f1_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.i0_2
import androidx.compose.ui.g_2
import androidx.constraintlayout.compose.l_2
import androidx.paging.compose.LazyPagingItems
import androidx.paging.x_2
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupComment
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.PullToRefreshBox

class ConstraintContent(
    private val contentTracker: f1_2<Unit>,
    private val constraintLayout: l_2,
    layoutFlags: Int,
    private val onHelpersChanged: () -> Unit,
    private val items: LazyPagingItems<MeetupComment>,
    private val onRefresh: () -> Unit,
    private val flags: Int,
    private val isLoggedIn: Boolean,
    private val isEditing: Boolean,
    private val onWriteComment: () -> Unit,
    private val listState: LazyListState,
    private val config: GlobalConfig,
    private val backgroundColor: Long,
    private val onReport: (String) -> Unit,
    private val changedFlags: Int,
    private val currentUserId: String,
    private val textState: f1_2<String>,
    private val onTextChange: (String) -> Unit,
) : Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, changed: Int) {
        // Same test as the other content lambdas: changed 2 masked with 0xb leaves the choice to
        // composer.h(), while changed 1 always builds the content.
        if ((changed and 0xb) == 2 && composer.h()) {
            composer.C()
        } else {
            contentTracker.value = Unit
            val layoutScope = constraintLayout
            // helpersHashCode is read before layoutScope.i() and g() run. The later check reads b
            // through baseScope, which is the same object, so it sees any change made during this
            // pass.
            val helpersHashCode = layoutScope.b
            layoutScope.i()
            val buttonRef = layoutScope.g()
            // isRefreshing is true only while items.d().a equals x_2.b_2.b; every other load state
            // gives false.
            val isRefreshing = items.d().a == x_2.b_2.b
            val refreshAction = onRefresh
            val baseScope: androidx.constraintlayout.compose.h_2 = layoutScope
            val content = androidx.compose.runtime.internal.b_2.b(
                composer,
                52505811,
                MessagesPullContent(
                    listState,
                    items,
                    isLoggedIn,
                    config,
                    backgroundColor,
                    onReport,
                    flags,
                    changedFlags,
                    currentUserId,
                    textState,
                    onTextChange,
                ),
            )
            // Worked: flags 0x1C00000 shifts to 0x1C00, so PullToRefreshBox gets 0x1C00 or 0x6000
            // = 0x7C00, while the button further down gets 0x1C00 and 0xe000 = 0.
            val shiftedFlags = flags shr 12
            PullToRefreshBox(null, isRefreshing, false, refreshAction, content, composer, (shiftedFlags and 0x1c00) or 0x6000, 5)
            composer.u(-1671668536)
            // With both isLoggedIn and isEditing false, only the refresh box is emitted, and the
            // composer.u call here is still matched by composer.H below.
            if (isLoggedIn || isEditing) {
                // l_2.f ties g_2.a to buttonRef, with MessagesConstraints as the constraint block;
                // o0_2.k then adds 24f as its second argument.
                val constrained = l_2.f(g_2.a, buttonRef, MessagesConstraints)
                val buttonModifier = o0_2.k(constrained, 24f, 0.0f, 2)
                val buttonColor = ThemeColors.Red
                ActionButton(
                    buttonModifier,
                    0.0f,
                    null,
                    v_2.a(buttonColor, 0L, 0L, composer, 6, 14),
                    null,
                    null,
                    androidx.compose.ui.res.g_2.a(R.string.__button_label_wrtie_something, composer),
                    null,
                    0L,
                    0L,
                    null,
                    false,
                    false,
                    null,
                    onWriteComment,
                    composer,
                    0,
                    shiftedFlags and 0xe000,
                    16310,
                )
            }
            composer.H()
            // Notify when the helpers changed during this composition
            if (baseScope.b != helpersHashCode) {
                i0_2.h(onHelpersChanged, composer)
            }
        }
    }
}
