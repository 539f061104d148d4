/*
 * Sends the name to one callback, then the URL to the other only when it is non-null.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

internal class NameAndUrlCallback(
    private val onName: (String) -> Unit,
    private val onUrl: (String) -> Unit,
) : (String, String?) -> Unit {
    override fun invoke(name: String, url: String?) {
        onName(name)
        if (url != null) onUrl(url)
    }
}
