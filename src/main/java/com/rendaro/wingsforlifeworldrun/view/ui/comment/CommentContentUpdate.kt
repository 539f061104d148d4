/*
 * Callback that calls CommentContent again with every argument it captured, plus the p1 it
 * receives. Both changed flags pass through u1_2.a, and defaultFlags is passed unchanged.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.comment

import androidx.compose.runtime.h_2
import androidx.compose.runtime.u1_2
import androidx.compose.ui.g_2
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import java.time.OffsetDateTime
import kotlin.jvm.internal.Lambda

/**
 * Stores each CommentContent argument so a later invoke repeats the call with identical values.
 * This includes backgroundColor as a Long and actionsContent as an (h_2, Int) lambda.
 */
internal class CommentContentUpdate(
    val modifier: g_2,
    val globalConfig: GlobalConfig?,
    val avatarUrl: String?,
    val userName: String?,
    val bodyHtml: String,
    val createdAt: OffsetDateTime,
    val commentId: String?,
    val limitLines: Boolean,
    val createdAtMillis: Long,
    val onAuthorClick: (commentId: String) -> Unit,
    val onCommentClick: (commentId: String) -> Unit,
    val backgroundColor: Long,
    val actionsContent: (h_2, Int) -> Unit,
    val changedFlags: Int,
    val changedFlags2: Int,
    val defaultFlags: Int,
): Lambda<Unit>(2), (h_2, Int) -> Unit {
    override fun invoke(
        p1: h_2,
        p2: Int,
    ) {
        // The first changed flag gets its lowest bit forced on before u1_2.a is applied. For
        // example, 6 becomes 7, and 7 stays 7.
        CommentContent(
            modifier,
            globalConfig,
            avatarUrl,
            userName,
            bodyHtml,
            createdAt,
            commentId,
            limitLines,
            createdAtMillis,
            onAuthorClick,
            onCommentClick,
            backgroundColor,
            actionsContent,
            p1,
            u1_2.a(changedFlags or 1),
            u1_2.a(changedFlags2),
            defaultFlags
        )
    }
}
