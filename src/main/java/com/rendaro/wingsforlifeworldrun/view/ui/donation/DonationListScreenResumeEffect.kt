/*
 * Resume callback for a lifecycle resume/pause effect: it runs onResume, then returns a
 * NoOpDisposable built from the effect scope.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.donation

import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

class DonationListScreenResumeEffect(val onResume: () -> Unit) :
    Function1<LifecycleResumePauseEffectScope, NoOpDisposable> {
    override fun invoke(value: LifecycleResumePauseEffectScope): NoOpDisposable {
        onResume()
        return NoOpDisposable(value)
    }
}
