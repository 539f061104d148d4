/*
 * Hosts a nested navigation graph inside a fragment and routes the system back button through it.
 * onViewCreated loads the chosen graph into the layout's NavHostFragment and then registers a back
 * callback. onHiddenChanged re-evaluates that callback, so a hidden instance stops taking back
 * presses.
 */
package com.rendaro.wingsforlifeworldrun.ui.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import com.rendaro.wingsforlifeworldrun.R
import logging.Logger

abstract class BackStackFragment : Fragment() {

    lateinit var navHostFragment: NavHostFragment
    lateinit var graph: NavGraph
    var backPressedCallback: OnBackPressedCallback? = null

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        handleFragmentVisibility()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.backstack_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navHostFragment = childFragmentManager.findFragmentById(R.id.backstack_container) as NavHostFragment
        val navInflater = navHostFragment.navController.navInflater
        // The home graph is used only when arguments is null; a bundle without this key makes
        // getInt return 0.
        val navGraphId = arguments?.getInt("bundle_key_navigation_res_id") ?: R.navigation.home_graph
        graph = navInflater.inflate(navGraphId)
        navHostFragment.navController.setGraph(graph, null)
        Logger.debug("view created $navGraphId hidden $isHidden")
        handleFragmentVisibility()
    }

    fun handleFragmentVisibility() {
        // Removing the callback while hidden lets back presses reach other handlers.
        if (isHidden) {
            backPressedCallback?.remove()
        } else {
            // Back navigates within the nested graph until its start destination is reached
            backPressedCallback = requireActivity().onBackPressedDispatcher.addCallback(this) {
                val isOnStartDestination = navHostFragment.navController.currentDestination?.id == graph.startDestination
                if (!isOnStartDestination) {
                    navHostFragment.navController.navigateUp()
                } else {
                    // Disabling the callback while re-dispatching makes the dispatcher skip it and
                    // pass the press to the next enabled handler, such as the activity default.
                    // Re-enabling it afterwards keeps it active for later presses.
                    isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }
            }
        }
    }
}
