/*
 * Fills the lazy column of comments. It adds one entry per paged item, drawn by a
 * CommentItemContent that carries all of this class's fields. After those entries come listEndItem
 * and then the footer from addLoadingFooter. The entry count is read from items once, when the
 * column content is built.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.foundation.lazy.y_2
import androidx.compose.runtime.f1_2
import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupComment
import com.rendaro.wingsforlifeworldrun.view.ui.common.addLoadingFooter

internal class MessagesList(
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
) : Function1<y_2, Unit> {
    override fun invoke(lazyColumn: y_2) {
        val pagingItems = items
        // count is taken from pagingItems.c() at this moment; items loaded later only appear when
        // this block runs again.
        val count = pagingItems.c()
        // Items are keyed by comment id
        val key = androidx.paging.compose.a_2.a(CommentIdSelector, pagingItems)
        val itemContent = CommentItemContent(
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
        )
        // The comment entries are added before listEndItem and the loading footer, so those two
        // follow the last loaded comment.
        y_2.c(
            lazyColumn,
            count,
            key,
            androidx.compose.runtime.internal.a_2(-1629240464, true, itemContent),
            4,
        )
        y_2.b(lazyColumn, null, `ComposableSingletons$MessagesScreenKt`.listEndItem, 3)
        addLoadingFooter(lazyColumn, pagingItems)
    }
}
