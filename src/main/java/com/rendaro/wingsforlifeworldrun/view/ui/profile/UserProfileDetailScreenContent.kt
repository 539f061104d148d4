/*
 * Captures the arguments of UserProfileDetailScreen so that it can later be run as a Function2 of
 * a composer and an Int. invoke forwards the captured values, in their declared order, together
 * with the composer it is given.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import com.rendaro.wingsforlifeworldrun.model.profile.UserProfileParticipantData
import com.rendaro.wingsforlifeworldrun.view.ui.common.LoadingState

internal class UserProfileDetailScreenContent(
    private val context: Context,
    private val screenState: UserProfileData,
    private val participants: LazyPagingItems<Pair<UserProfileParticipantData, RunEventData>>,
    private val loadingState: LoadingState,
    private val onAction: (String) -> Unit,
    private val onRefresh: () -> Unit,
    private val onBack: () -> Unit,
    private val onRetry: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onImageClick: (FullScreenImageType) -> Unit,
    private val onUrlClick: (String) -> Unit,
    private val changed: Int,
    private val changedAgain: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The incoming Int is ignored, and flags come from the two captured words instead.
     */
    override fun invoke(
        composer: Composer,
        ignored: Int,
    ) {
        // Only the first flag word gets bit 0 set, so a changed of 4 becomes 5. changedAgain
        // passes through updateChangedFlags without that bit.
        UserProfileDetailScreen(context, screenState, participants, loadingState, onAction, onRefresh, onBack, onRetry, onDismiss, onImageClick, onUrlClick, composer, updateChangedFlags(changed or 1), updateChangedFlags(changedAgain))
    }
}
