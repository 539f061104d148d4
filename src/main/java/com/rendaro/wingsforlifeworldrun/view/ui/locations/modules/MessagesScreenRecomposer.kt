/*
 * Stores every argument of one MessagesScreen call and replays that call with whatever composer it
 * is given. The thirteen stored values are passed in their original order. Only the two bit fields
 * are transformed before the call.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.h_2
import androidx.compose.runtime.u1_2
import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupComment

// Re-runs MessagesScreen with the same arguments when recomposition is requested
internal class MessagesScreenRecomposer(
    private val items: LazyPagingItems<MeetupComment>,
    private val onBack: () -> Unit,
    private val config: GlobalConfig,
    private val isLoggedIn: Boolean,
    private val isLoading: Boolean,
    private val currentUserId: String,
    private val backgroundColor: Long,
    private val onWriteComment: () -> Unit,
    private val onRetry: () -> Unit,
    private val onReport: (String) -> Unit,
    private val onTextChange: (String) -> Unit,
    private val changed: Int,
    private val changedFlags: Int,
) : Function2<h_2, Int, Unit> {
    /**
     * The lowest bit of changed is forced on before u1_2.a, so 0x30 becomes 0x31 and 0x31 stays
     * 0x31; changedFlags goes through u1_2.a as stored.
     */
    override fun invoke(composer: h_2, flags: Int) {
        MessagesScreen(
            items,
            onBack,
            config,
            isLoggedIn,
            isLoading,
            currentUserId,
            backgroundColor,
            onWriteComment,
            onRetry,
            onReport,
            onTextChange,
            composer,
            u1_2.a(changed or 1),
            u1_2.a(changedFlags),
        )
    }
}
