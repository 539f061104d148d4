/*
 * Returns the host activity's ViewModelStore when invoked, so view models kept there live as long
 * as the activity.
 */
package com.rendaro.wingsforlifeworldrun.ui.postrun

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class PostRunActivityViewModelStoreProvider(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
