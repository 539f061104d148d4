/*
 * Supplies the body of the pull-to-refresh box in ConstraintContent. The body is a lazy list using
 * the given LazyListState, with g_2.a passed through c1_2.d as its modifier. Every other
 * constructor value is handed unchanged to a new MessagesList, which adds the rows. showOwnActions
 * carries ConstraintContent's isLoggedIn, and changed carries its flags.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.f1_2
import androidx.compose.runtime.h_2
import androidx.compose.ui.g_2
import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupComment

internal class MessagesPullContent(
    private val state: LazyListState,
    private val items: LazyPagingItems<MeetupComment>,
    private val showOwnActions: Boolean,
    private val config: GlobalConfig,
    private val backgroundColor: Long,
    private val onReport: (String) -> Unit,
    private val changed: Int,
    private val changedFlags: Int,
    private val currentUserId: String,
    private val textState: f1_2<String>,
    private val onTextChange: (String) -> Unit,
) : Function3<k_2, h_2, Int, Unit> {
    override fun invoke(boxScope: k_2, composer: h_2, flags: Int) {
        // Worked: flags 0x10 or 0x12 mask to 16 with 0x51, leaving the choice to composer.h();
        // flags 0x11 masks to 0x11, so the list is built.
        if ((flags and 0x51) == 16 && composer.h()) {
            composer.C()
        } else {
            androidx.compose.foundation.lazy.a_2.a(
                c1_2.d(g_2.a),
                state,
                null,
                false,
                null,
                null,
                null,
                false,
                MessagesList(
                    items,
                    showOwnActions,
                    config,
                    backgroundColor,
                    onReport,
                    changed,
                    changedFlags,
                    currentUserId,
                    textState,
                    onTextChange,
                ),
                composer,
                6,
                252,
            )
        }
    }
}
