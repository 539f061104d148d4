/*
 * Draws one entry of the paged comment list. MessagesList builds this class from its own fields
 * and hands it to y_2.c as the content for each index. For an index, it fetches the comment from
 * items and unpacks the creator, time and message. It then draws them with CommentContent. The
 * action content it attaches is a CommentReplyContent built from the same comment, textState and
 * onTextChange.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.f1_2
import androidx.compose.runtime.h_2
import androidx.compose.ui.graphics.a0_2
import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupComment
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.comment.CommentContent

internal class CommentItemContent(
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
) : Function4<androidx.compose.foundation.lazy.b_2, Int, h_2, Int, Unit> {
    override fun invoke(
        itemScope: androidx.compose.foundation.lazy.b_2,
        index: Int,
        composer: h_2,
        itemChanged: Int,
    ) {
        var dirty = itemChanged
        // The 0x70 bits are filled in from composer.c(index) only when the caller left them all
        // zero; a nonzero value there is kept as given.
        if ((itemChanged and 0x70) == 0) {
            dirty = itemChanged or (if (composer.c(index)) 32 else 16)
        }
        // Worked: itemChanged 0x80 with composer.c(index) false gives dirty 0x90 (144), and 144
        // and 0x2d1 is 144, so composer.h() decides; with c(index) true, dirty is 0xA0, masking
        // leaves 0x80, and the else branch runs.
        if ((dirty and 0x2d1) == 144 && composer.h()) {
            composer.C()
        } else {
            // items.b(index) may return null; then this slot emits nothing at all.
            val comment: MeetupComment? = items.b(index)
            if (comment != null) {
                // A null creator turns avatar, creatorId and creatorName into null, and those
                // nulls are still passed to CommentContent.
                val creator = comment.creator
                val avatar = creator?.avatar
                val creatorId = creator?.id
                val creatorName = creator?.getFullName()
                val postedAt = comment.postedAt
                val message = comment.message
                // showOwnActions is the isLoggedIn value forwarded from ConstraintContent through
                // MessagesPullContent and MessagesList, so logged-in users get a0_2.i and everyone
                // else gets Amber.
                val color = if (showOwnActions) a0_2.i else ThemeColors.Amber
                val actions = androidx.compose.runtime.internal.b_2.b(
                    composer,
                    -1186464920,
                    CommentReplyContent(showOwnActions, currentUserId, comment, textState, onTextChange),
                )
                // IgnoreTextChange sits in the slot after backgroundColor, so whatever that
                // callback receives is dropped. The last bit arguments are derived from changed
                // and changedFlags: changed 0 gives 0x30c40000, and changedFlags 0x6 gives 0x186.
                CommentContent(
                    null,
                    config,
                    avatar,
                    creatorId,
                    creatorName,
                    postedAt,
                    message,
                    true,
                    backgroundColor,
                    IgnoreTextChange,
                    onReport,
                    color,
                    actions,
                    composer,
                    ((changed shr 3) and 0x70) or 0x30c40000 or ((changed shl 6) and 0xe000000),
                    (changedFlags and 0xe) or 0x180,
                    1,
                )
            }
        }
    }
}
