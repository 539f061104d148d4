/*
 * Back-stack fragment whose arguments carry the team navigation graph resource under a fixed key.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import bi.l_2
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.ui.navigation.BackStackFragment

class TeamBackStackFragment : BackStackFragment() {
    init {
        arguments =
            l_2.b(Pair("bundle_key_navigation_res_id", R.navigation.team_graph))
    }
}
