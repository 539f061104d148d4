package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

/** Invokes [onSelect] with [name] when [enabled] and both are non-null; otherwise no-op. */
internal class ParticipantContentOnSelect(
    private val enabled: Boolean,
    private val name: String?,
    private val onSelect: ((String) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        // A disabled row, a null name or a null handler each turn the call into a no-op.
        if (enabled && name != null && onSelect != null) onSelect.invoke(name)
    }
}
