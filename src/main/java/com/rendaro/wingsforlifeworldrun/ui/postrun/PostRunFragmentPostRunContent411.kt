/*
 * Always returns the UnitCallback captured at construction, whatever Context is passed, so every
 * call gives back one shared instance.
 */
package com.rendaro.wingsforlifeworldrun.ui.postrun

import android.content.Context
import callback.UnitCallback
import kotlin.jvm.internal.Lambda

internal class PostRunFragmentPostRunContent411(
    val result: UnitCallback,
) : Lambda<UnitCallback>(1),
    Function1<Context, UnitCallback> {
    override fun invoke(context: Context): UnitCallback = result
}
