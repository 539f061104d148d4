/*
 * Hosts the app's bottom-tab navigation together with an audio overlay drawn in Compose, and keeps
 * both driven by shared state. onCreateView inflates the layout and builds the view binding by
 * hand, failing fast if a required child view is missing. onViewCreated then reads that binding to
 * wire the overlay, the tab bar and the activity-scoped navigation view model. Tab changes flow
 * from the view model's LiveData into the BottomNavigationView. A coroutine combining race state,
 * run history and registration switches to the run tab once the race window opens.
 */
package com.rendaro.wingsforlifeworldrun.ui.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.navigationBarsPadding
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.configuration.RaceEnded
import com.rendaro.wingsforlifeworldrun.configuration.RaceTimeStateProvider
import com.rendaro.wingsforlifeworldrun.configuration.ThirtySecBeforeRace
import com.rendaro.wingsforlifeworldrun.data.ActivityNavigationViewModel
import com.rendaro.wingsforlifeworldrun.data.ApplicationAccountViewModel
import com.rendaro.wingsforlifeworldrun.data.shared.UserPreferences
import com.rendaro.wingsforlifeworldrun.service.AudioService
import com.rendaro.wingsforlifeworldrun.ui.audio.PersistentAudioOverlay
import dagger.hilt.android.AndroidEntryPoint
import databinding.NavFragmentBinding
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors
import com.rendaro.wingsforlifeworldrun.view.theme.AppTypography

@AndroidEntryPoint
class TabNavigationFragment : Hilt_TabNavigationFragment() {

    @Inject
    lateinit var raceTimeStateProvider: RaceTimeStateProvider

    @Inject
    lateinit var userPreferences: UserPreferences

    @Inject
    lateinit var applicationAccountViewModel: ApplicationAccountViewModel

    /**
     * Assigned in onCreateView only when all three child views are found; otherwise that method
     * throws, so onViewCreated can read it without null checks.
     */
    lateinit var binding: NavFragmentBinding
    /**
     * Scoped to the hosting activity, so other fragments of the same activity see the same
     * navigation state.
     */
    val navigationViewModel: ActivityNavigationViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout and bind its required child views
        val view = inflater.inflate(R.layout.nav_fragment, container, false)
        // The id is reassigned before each lookup so that, on failure, it still holds the first
        // missing view's ID for the exception message.
        var id = R.id.bottom_nav_view
        val bottomNavView = ViewBindings.findChildViewById<BottomNavigationView>(view, id)
        if (bottomNavView != null) {
            id = R.id.compose_view
            val composeView = ViewBindings.findChildViewById<ComposeView>(view, id)
            if (composeView != null) {
                id = R.id.nav_host_fragment
                val navHostFragment = ViewBindings.findChildViewById<FragmentContainerView>(view, id)
                if (navHostFragment != null) {
                    // Assumes the layout's root is a ConstraintLayout; any other root type throws
                    // a ClassCastException here.
                    val root = view as ConstraintLayout
                    binding = NavFragmentBinding(root, bottomNavView, composeView, navHostFragment)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Remove all fragments to get rid of the nested navigation
        if (savedInstanceState != null) {
            childFragmentManager.fragments.forEach {
                childFragmentManager.beginTransaction().apply {
                    remove(it)
                    commit()
                }
            }
            childFragmentManager.executePendingTransactions()
        }

        (binding.composeView as ComposeView).apply {
            // Dispose of the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val audioState = AudioService.audioState.collectAsState()
                // The false initial value lets the overlay render before the preference flow has
                // emitted.
                val otherData = userPreferences.secondAudioLayerEnabled.collectAsState(initial = false)
                val inRaceWindow = raceTimeStateProvider.inRaceWindow.collectAsState()
                MaterialTheme(colors = AppColors, typography = AppTypography) {
                    ProvideWindowInsets {
                        // The toggle callback persists the new value on the IO dispatcher in the
                        // fragment's lifecycleScope, so the write is not tied to the view's
                        // lifecycle.
                        PersistentAudioOverlay(
                            Modifier.navigationBarsPadding().fillMaxWidth(),
                            audioState.value,
                            inRaceWindow.value,
                            otherData.value,
                        ) { newValue ->
                            lifecycleScope.launch(Dispatchers.IO) {
                                userPreferences.setSecondAudioLayerEnabled(newValue)
                            }
                        }
                    }
                }
            }
        }

        val navView: BottomNavigationView = binding.bottomNavView as BottomNavigationView
        // The Boolean returned by onNavItemSelected decides whether the tapped item is shown as
        // selected.
        navView.setOnItemSelectedListener { item ->
            ActivityNavigationViewModel.onNavItemSelected(item, navigationViewModel)
        }
        // Simulates a tap on the matching menu item view so the change runs through the same
        // listener as a user tap. If no view has that ID, nothing happens.
        navigationViewModel.nextNavItemId.observe(viewLifecycleOwner) {
            (binding.bottomNavView as BottomNavigationView).findViewById<View>(it)
                ?.performClick()
        }

        // Selects the item directly; setSelectedItemId also calls the item-selected listener.
        navigationViewModel.navItemId.observe(viewLifecycleOwner) {
            navView.setSelectedItemId(it)
        }

        // Collection pauses while the fragment is below STARTED. combine emits only after all
        // three flows have emitted, then again whenever any of them changes.
        lifecycleScope.launchWhenStarted {
            combine(
                raceTimeStateProvider.stateFlow,
                userPreferences.userAlreadyRan,
                applicationAccountViewModel.isRegisteredToRun
            ) { raceState, userAlreadyRan, isRegisteredToRun ->
                Triple(raceState, userAlreadyRan, isRegisteredToRun)
            }.collect { (raceState, userAlreadyRan, isRegisteredToRun) ->
                if (raceState.isBetween(ThirtySecBeforeRace, RaceEnded) && !userAlreadyRan && isRegisteredToRun) {
                    // Example: the race is between ThirtySecBeforeRace and RaceEnded,
                    // userAlreadyRan is false and isRegisteredToRun is true, so the run tab is
                    // selected. Any later emission that still meets all three conditions selects
                    // it again.
                    navigationViewModel.setNavItemId(R.id.navigation_run)
                }
            }
        }
    }
}
