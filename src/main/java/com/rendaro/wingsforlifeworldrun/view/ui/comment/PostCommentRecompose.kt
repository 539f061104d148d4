/*
 * Composes PostCommentContent again with the enabled, onPost and bodyContent values captured at
 * construction, using the Composer supplied on each call.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.comment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.u1_2

class PostCommentRecompose(
    val enabled: Boolean,
    val onPost: (String) -> Unit,
    val bodyContent: @Composable () -> Unit,
    val changedFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * The flags passed on are changedFlags with its lowest bit set, run through u1_2.a.
     */
    override fun invoke(p1: Composer, p2: Int) {
        return PostCommentContent(
            enabled,
            onPost,
            bodyContent,
            p1,
            u1_2.a(changedFlags or 1),
        )
    }
}
