/*
 * Returns the host activity's default view-model factory; requireActivity throws when the fragment
 * is not attached.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.fragment.app.Fragment

class TeamFragmentActivityViewModelFactoryProducer(
    private val fragment: Fragment,
) : () -> Any {
    override operator fun invoke(): Any {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
