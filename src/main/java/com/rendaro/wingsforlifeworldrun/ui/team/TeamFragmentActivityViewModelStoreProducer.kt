/*
 * Returns the host activity's view-model store; requireActivity throws when the fragment is not
 * attached.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.fragment.app.Fragment

class TeamFragmentActivityViewModelStoreProducer(
    private val fragment: Fragment,
) : () -> Any {
    override operator fun invoke(): Any {
        return fragment.requireActivity().viewModelStore
    }
}
