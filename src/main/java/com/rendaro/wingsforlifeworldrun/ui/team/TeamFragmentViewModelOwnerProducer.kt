/*
 * Supplies the fragment itself as the view-model owner for the other producers.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.fragment.app.Fragment

class TeamFragmentViewModelOwnerProducer(
    private val fragment: Fragment,
) : () -> Any {
    override operator fun invoke(): Any {
        return fragment
    }
}
