/*
 * Sets its arguments to the home navigation graph's resource id under a fixed key, and re-enables
 * HomeFragment whenever this fragment becomes visible again.
 */
package com.rendaro.wingsforlifeworldrun.ui.home

import androidx.core.os.bundleOf
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.ui.navigation.BackStackFragment

class HomeBackStackFragment : BackStackFragment() {

    init {
        val args = bundleOf("bundle_key_navigation_res_id" to R.navigation.home_graph)
        arguments = args
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            HomeFragment.enabled = true
        }
    }
}
