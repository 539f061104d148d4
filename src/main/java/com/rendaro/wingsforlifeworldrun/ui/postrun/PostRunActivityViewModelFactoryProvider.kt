/*
 * Hands out the host activity's default ViewModel factory when invoked; requireActivity throws if
 * the fragment is not attached.
 */
package com.rendaro.wingsforlifeworldrun.ui.postrun

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class PostRunActivityViewModelFactoryProvider(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
