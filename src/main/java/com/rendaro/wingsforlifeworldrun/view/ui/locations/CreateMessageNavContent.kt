/*
 * Renders the message-posting destination of the locations navigation graph: a comment-entry form
 * under a header that shows the uppercased messages title and a back button. On entering, it
 * reports false once through onResult. Posting hands the typed text to the view model, and the
 * shared loading state drives the form's busy indicator.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.ui.comment.PostCommentContent
import com.rendaro.wingsforlifeworldrun.view.ui.common.BackButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.LoadingState
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBoxWithText
import java.util.Locale

internal class CreateMessageNavContent(
    private val onResult: (Boolean) -> Unit,
    private val viewModel: LocationsViewModel,
    private val loadingState: State<LoadingState>,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope, entry: NavBackStackEntry) {
        // Keyed on Unit, so onResult(false) fires once each time this destination enters
        // composition, not on every recomposition.
        LaunchedEffect(Unit) { onResult(false) }
        // Only LocallyLoading counts as busy here; any other LoadingState value shows the form as
        // idle.
        PostCommentContent(
            isLoading = loadingState.value == LoadingState.LocallyLoading,
            onPostMessageClick = { message -> viewModel.postMessage(message) },
            topContent = {
                TopBoxWithText(
                    true,
                    titleText = stringResource(R.string.meetup_title_messages).uppercase(Locale.getDefault()),
                    startContent = {
                        BackButton { navController.navigateUp() }
                    },
                    actionContent = {}
                )
            })
    }
}
