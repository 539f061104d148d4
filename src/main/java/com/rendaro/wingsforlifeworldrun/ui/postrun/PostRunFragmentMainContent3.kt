/*
 * Calls the fragment's MainContent again with the stored flags after setting their lowest bit, so
 * stored flags of 6 are passed as 7.
 */
package com.rendaro.wingsforlifeworldrun.ui.postrun

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal class PostRunFragmentMainContent3(
    val fragment: PostRunFragment,
    val changedFlags: Int,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        fragment.MainContent(composer, changedFlags or 1)
    }
}
