/*
 * Returns the view-model store of ownerProducer's owner; the cast throws for a
 * non-ViewModelStoreOwner.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.lifecycle.ViewModelStoreOwner

class TeamFragmentViewModelStoreProducer(
    private val ownerProducer: () -> Any,
) : () -> Any {
    override operator fun invoke(): Any {
        return (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
    }
}
