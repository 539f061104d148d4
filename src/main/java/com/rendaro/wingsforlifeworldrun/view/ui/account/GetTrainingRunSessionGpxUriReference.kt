/*
 * Adapts AccountViewModel.getTrainingRunSessionGpxUri into a two-argument function value; invoking
 * it forwards both strings, in the same order, and returns nothing.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

internal class GetTrainingRunSessionGpxUriReference(private val receiver: AccountViewModel) :
    Function2<String, String, Unit> {
    fun getTrainingRunSessionGpxUri(p0: String, p1: String) {
        receiver.getTrainingRunSessionGpxUri(p0, p1)
    }

    override fun invoke(p1: String, p2: String) {
        getTrainingRunSessionGpxUri(p1, p2)
    }
}
