package com.rendaro.wingsforlifeworldrun.view.ui.team

// Adapts a plain callback to a suspending one.
internal class ForwardNotifyAltReference(private val receiver: (String) -> Unit) : suspend (String) -> Unit {
    override suspend operator fun invoke(p1: String) {
        // Runs the callback directly, so invoking never actually suspends here.
        receiver(p1)
    }
}
