/*
 * Click callback that passes commentId to onClick and does nothing when commentId is null.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.comment

import kotlin.jvm.internal.Lambda

class CommentContentClick(val commentId: String?, val onClick: (commentId: String) -> Unit) :
    Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        commentId?.let { onClick(it) }
    }
}
