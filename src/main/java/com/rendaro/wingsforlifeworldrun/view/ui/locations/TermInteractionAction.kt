/*
 * Under the state's mutex, rebuilds openTerms so that only terms with the matching id pass through
 * UserTerm.withAccepted.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import com.rendaro.wingsforlifeworldrun.model.user.UserTerm
import com.rendaro.wingsforlifeworldrun.view.model.UiState

// Sets the accepted flag of the open term with the given id.
internal class TermInteractionAction(
    private val viewModel: LocationsViewModel,
    private val termId: String,
    private val accepted: Boolean,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val stateRef = TermInteractionStateRef(viewModel)
        val mutex = stateRef.get().mutex
        mutex.lock()
        try {
            val it = stateRef.get()
            val oldContent = it.data
            // With no data the action returns, and finally still unlocks.
            if (oldContent == null) return
            // Example: terms [a, b] with termId b and accepted true give [a, withAccepted(b,
            // true)]; an unknown id leaves every term unchanged, and duplicate ids are all
            // updated.
            val newVal: UiState<LocationsTabData> = it.copy(
                data = oldContent.copy(
                    openTerms = oldContent.openTerms.map { t ->
                        if (t.id == termId) UserTerm.withAccepted(t, accepted) else t
                    },
                ),
            )
            stateRef.set(newVal)
        } finally {
            mutex.unlock()
        }
    }
}
