/*
 * Fragment whose arguments, set at construction, carry the run navigation graph resource id under
 * a fixed bundle key.
 */
package com.rendaro.wingsforlifeworldrun.ui.run

import androidx.core.os.bundleOf
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.ui.navigation.BackStackFragment

class RunBackStackFragment : BackStackFragment() {
    init {
        arguments = bundleOf(
            "bundle_key_navigation_res_id" to R.navigation.run_graph,
        )
    }
}
