package com.rendaro.wingsforlifeworldrun.view.ui.team

// Adapts a plain callback to a suspending one.
internal class ForwardNotifyReference(private val receiver: (String) -> Unit) : suspend (String) -> Unit {
    override suspend operator fun invoke(p1: String) {
        // Calls the callback in place; nothing here suspends or switches dispatcher.
        receiver(p1)
    }
}
