/*
 * A no-argument action whose invocation does nothing and returns Unit.
 */
package com.rendaro.wingsforlifeworldrun.ui.settings

internal class CountryNoopAction : Function0<Unit> {
    override fun invoke() {
    }
}
