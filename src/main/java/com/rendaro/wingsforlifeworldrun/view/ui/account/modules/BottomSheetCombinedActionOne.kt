/*
 * Runs two actions as one callback, with firstAction finishing before secondAction starts.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

class BottomSheetCombinedActionOne(
    private val firstAction: () -> Unit,
    private val secondAction: () -> Unit
)  : () -> Unit{

    override fun invoke(){
        firstAction()
        secondAction()
    }
}
