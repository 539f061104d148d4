/*
 * Supplies the content of a pull-to-refresh box on the profile detail screen. When invoked with a
 * BoxScope, a composer and flags, it either skips or makes a single call to a_2.a. That call
 * receives the list state and a new UserProfileDetailItems built from every other captured value.
 * The BoxScope argument is never read.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import android.content.Context
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.a_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.d1_2
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import com.rendaro.wingsforlifeworldrun.model.profile.UserProfileParticipantData

/**
 * changed and changedRefresh are not used as flags here; they go unchanged into
 * UserProfileDetailItems, apart from the changedFlags that invoke receives.
 */
internal class UserProfileDetailPullToRefreshContent(
    private val listState: LazyListState,
    private val screenState: UserProfileData,
    private val participants: LazyPagingItems<Pair<UserProfileParticipantData, RunEventData>>,
    private val context: Context,
    private val onImageClick: (FullScreenImageType) -> Unit,
    private val changed: Int,
    private val onUrlClick: (String) -> Unit,
    private val refreshState: d1_2,
    private val changedRefresh: Int,
    private val onLinkClick: (String) -> Unit,
    private val onRetry: () -> Unit,
    private val onLoadMore: () -> Unit
) : Function3<BoxScope, Composer, Int, Unit> {

    override fun invoke(
        pullToRefreshBox: BoxScope,
        composer: Composer,
        changedFlags: Int,
    ) {
        // The mask keeps bits 0, 4 and 6, and the body is skipped only when the result is exactly
        // 16 and the composer is skipping. So 0x10 can skip, while 0x11 (giving 17) or 0x50
        // (giving 80) always recomposes.
        if ((changedFlags and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // c1_2.f is applied to the empty Modifier first, and c1_2.t wraps its result.
            val modifier = c1_2.t(c1_2.f(Modifier))

            // the last two arguments are the changed flags and the default-argument mask
            a_2.a(
                modifier,
                listState,
                null,
                false,
                e_2.d,
                null,
                null,
                false,
                UserProfileDetailItems(screenState, participants, context, onImageClick, changed, onUrlClick, refreshState, changedRefresh, onLinkClick, onRetry, onLoadMore),
                composer,
                24582,
                236,
            )
        }
    }
}
