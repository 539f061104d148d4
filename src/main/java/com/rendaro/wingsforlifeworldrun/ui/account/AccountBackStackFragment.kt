/*
 * Hands the account navigation graph resource to the BackStackFragment base class through the
 * fragment arguments, which are set at construction.
 */
package com.rendaro.wingsforlifeworldrun.ui.account

import androidx.core.os.bundleOf
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.ui.navigation.BackStackFragment

class AccountBackStackFragment : BackStackFragment() {

    init {
        arguments = bundleOf("bundle_key_navigation_res_id" to R.navigation.account_graph)
    }
}
