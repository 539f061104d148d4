/*
 * Opens whatever URL string it is given in a browser, using the Context held since construction,
 * and adds no checks of its own.
 */
package com.rendaro.wingsforlifeworldrun.ui.postrun

import android.content.Context
import extensions.viewInBrowser
import kotlin.jvm.internal.Lambda

internal class PostRunFragmentPostRunContent431(
    private val context: Context,
) : Lambda<Unit>(1),
    Function1<String, Unit> {
    override fun invoke(url: String) {
        context.viewInBrowser(url)
    }
}
