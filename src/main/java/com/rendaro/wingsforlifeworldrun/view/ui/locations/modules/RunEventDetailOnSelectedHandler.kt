/*
 * Adapts a two-argument callback to onSelected: the first string is dropped, and a null second
 * string never reaches onSelected.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

private class RunEventDetailOnSelectedHandler(
    private val onSelected: (String) -> Unit
) : (String, String?) -> Unit {
    override fun invoke(
        ignored: String,
        selected: String?
    ) {
        selected?.let {
            onSelected.invoke(it)
        }
    }
}
