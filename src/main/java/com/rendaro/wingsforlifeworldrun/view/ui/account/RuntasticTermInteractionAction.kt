/*
 * Builds an action that, while holding the state mutex, sets the acceptance flag of each Runtastic
 * term whose id equals termValue and writes the updated data back.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import kotlinx.coroutines.sync.withLock

internal fun runtasticTermInteractionAction(
  model: AccountViewModel,
  termValue: String,
  accept: Boolean,
): suspend () -> Unit =
  {
    val state = model::state
    state.get().mutex.withLock {
      val data = state.get().data
      // With no data loaded yet, the state stays unchanged.
      if (data != null) {
        val current = state.get()
        // Only the term matching the given id gets the new acceptance value
        val terms = data.runtasticTerms.map { term ->
          if (term.id == termValue) term.copy(accepted = accept) else term
        }
        state.set(current.copy(data = data.copy(runtasticTerms = terms)))
      }
    }
  }
