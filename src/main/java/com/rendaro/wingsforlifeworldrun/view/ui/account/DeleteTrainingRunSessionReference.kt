/*
 * Adapts AccountViewModel.deleteTrainingRunSession into a one-argument function value that
 * forwards the given string unchanged.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

internal class DeleteTrainingRunSessionReference(private val receiver: AccountViewModel) :
    Function1<String, Unit> {
    fun deleteTrainingRunSession(p0: String) {
        receiver.deleteTrainingRunSession(p0)
    }

    override fun invoke(p1: String) {
        deleteTrainingRunSession(p1)
    }
}
