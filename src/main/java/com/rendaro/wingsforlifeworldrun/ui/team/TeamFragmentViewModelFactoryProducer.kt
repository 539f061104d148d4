/*
 * Uses the default view-model factory of the owner from ownerProducer when it has one; otherwise
 * falls back to the fragment's own default factory.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory

class TeamFragmentViewModelFactoryProducer(
    private val ownerProducer: () -> Any,
    private val fragment: Fragment,
) : () -> Any {
    override operator fun invoke(): Any {
        return ownerProducer.let {
            (it.invoke() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        }
    }
}
