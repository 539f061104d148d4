package com.rendaro.wingsforlifeworldrun.view.ui.locations

/**
 * A single shared instance for callbacks that should do nothing.
 */
private object NoOpAction : () -> Unit {
	override fun invoke() {
		// Intentionally does nothing
	}
}
