package com.rendaro.wingsforlifeworldrun.view.ui.connect.modules

/**
 * Maps every item to null, so no item gets its own key.
 */
object RaceDayNoItemKey : Function1<Any?, Nothing?> {public override fun invoke(item: Any?): Nothing? = null}
