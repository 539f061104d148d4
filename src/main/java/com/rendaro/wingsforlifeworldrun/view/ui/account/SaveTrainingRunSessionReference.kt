/*
 * Adapts AccountViewModel.saveTrainingRunSession into a two-argument function value; invoking it
 * forwards both strings, in order, to the view model.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

internal class SaveTrainingRunSessionReference(private val receiver: AccountViewModel) :
    Function2<String, String, Unit> {
    fun saveTrainingRunSession(p0: String, p1: String) {
        receiver.saveTrainingRunSession(p0, p1)
    }

    override fun invoke(p1: String, p2: String) {
        saveTrainingRunSession(p1, p2)
    }
}
