package com.rendaro.wingsforlifeworldrun.ui.run

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import com.google.accompanist.insets.ProvideWindowInsets
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.components.DialogModalFactory
import com.rendaro.wingsforlifeworldrun.review.InAppReviewManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PreRaceFragment : Fragment() {

    /**
     * Scoped to the activity, so this state is shared with its other fragments.
     */
    private val applicationRunningViewModel: ApplicationRunningViewModel by activityViewModels()
    private lateinit var reviewManager: InAppReviewManager

    @Composable
    private fun PreRaceScreen() {
        val viewModel = applicationRunningViewModel
        val userState = viewModel.userState.observeAsState()
        // Only the first user entry is parsed. When the list is null or empty, or parsing gives
        // null, nothing is drawn.
        val userItem = userState.value?.firstOrNull()?.let(ParseUtils::parseUserFromJSON)
        userItem?.let { user ->
            val upcomingRaceItemState = viewModel.upcomingRaceItemData?.observeAsState()
            // -1L stands for no upcoming race or no known start time.
            val raceStartTime = upcomingRaceItemState?.value?.startGPSTime ?: -1L
            val status = viewModel.transientRunStatus.observeAsState()
            val pose = viewModel.transientRunnerPose.observeAsState()
            val poseVisible = viewModel.transientPoseIsVisible?.observeAsState()
            val runnerLegs = viewModel.transientRunnerLegs.observeAsState()
            val apiState = viewModel.runStatusApiState?.observeAsState()
            // This is checked on every recomposition. A "completed" status or an API error sends
            // the user to the completion screen.
            if (status.value == "completed" || apiState?.value == ApiStatus.ERROR) {
                viewModel.transitionToScreenId(R.id.runCompletionFragment)
            }
            // Runs again only when the status value changes. It removes the pre-race screen and
            // reinflates the navigation graph so that the screen mapped to the new status becomes
            // the start destination.
            LaunchedEffect(status.value) {
                (status.value as? String)?.let { status ->
                    requireActivity()
                        .findNavController(R.id.nav_application_running_content_main).apply {
                            // Inclusive pop, so preRaceFragment itself leaves the back stack too.
                            popBackStack(R.id.preRaceFragment, true)
                            graph = this.navInflater.inflate(R.navigation.mobile_main).apply {
                                // The status must be a key of fragmentMap, because a missing entry
                                // makes `!!` throw here.
                                setStartDestination(viewModel.fragmentMap[status]!!)
                            }
                        }
                }
            }
            Surface(modifier = Modifier.fillMaxSize()) {
                PreRaceScreen(
                    status.value as? String,
                    pose.value,
                    poseVisible?.value == true,
                    user,
                    runnerLegs.value ?: -1,
                    runDistance = viewModel.runDistance,
                    raceStartTime = raceStartTime
                ) {
                    viewModel.batchStopForCameraPreview()
                }
            }
        }
    }

    @Composable
    private fun RatingRunExperience(
        scope: CoroutineScope,
        dialogVisible: MutableState<Boolean>,
        reviewRequested: MutableState<Boolean>
    ) {
        AnimatedVisibility(visible = dialogVisible.value) {
            DialogModalFactory.RatingRunExperienceModal(
                {
                    scope.launch {
                        runReviewFlow()
                    }
                    dialogVisible.value = false
                    reviewRequested.value = true
                },
                {
                    // The modal is hidden first, then the review flow is launched once the request
                    // completes.
                    dialogVisible.value = false
                    val activity = requireActivity()
                    val manager = reviewManager.manager
                    manager.requestReviewFlow().addOnCompleteListener { request ->
                        reviewManager.launchReviewFlow(activity, request)
                    }
                }
            )
        }
    }

    private fun runReviewFlow() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Supplies window insets to the Compose content below.
                ProvideWindowInsets {
                    PreRaceScreen()
                }
            }
        }
    }
}
