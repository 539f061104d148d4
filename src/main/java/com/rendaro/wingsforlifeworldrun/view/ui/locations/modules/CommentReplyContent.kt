/*
 * Builds the action row under each comment, as the content lambda that CommentItemContent passes
 * to CommentContent. The row holds an Amber button that writes the comment's id into the shared
 * textState through SetTextFromComment. When the condition below allows, it also holds a Fog
 * button that hands the same id to onReply through SelectCommentAction. onReply is the
 * onTextChange callback forwarded from ConstraintContent, and isSelf is its isLoggedIn flag. So
 * for a logged-in user, the second button appears on every comment.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.animation.v_2
import androidx.compose.foundation.c_2
import androidx.compose.foundation.layout.a1_2
import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.foundation.layout.y0_2
import androidx.compose.material.i1_2
import androidx.compose.material.s3_2
import androidx.compose.runtime.d2_2
import androidx.compose.runtime.d_2
import androidx.compose.runtime.f1_2
import androidx.compose.runtime.f3
import androidx.compose.runtime.f_2
import androidx.compose.runtime.h_2
import androidx.compose.ui.b_2
import androidx.compose.ui.g_2
import androidx.compose.ui.layout.w_2
import androidx.compose.ui.node.ComposeUiNode
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupComment
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors

internal class CommentReplyContent(
    private val isSelf: Boolean,
    private val currentUserId: String,
    private val comment: MeetupComment,
    private val textState: f1_2<String>,
    private val onReply: (String) -> Unit,
) : Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, changed: Int) {
        // Worked: changed 2 or 6 masks to 2 with 0xb, leaving the choice to composer.h(); changed
        // 0 or 3 masks to 0 or 3, so the row is always built.
        if ((changed and 0xb) == 2 && composer.h()) {
            composer.C()
        } else {
            // Inlined row layout: emits the row node, then its action buttons
            val rowModifier = c1_2.c(c1_2.e(g_2.a, 0.3f))
            composer.u(693286680)
            val measurePolicy = y0_2.a(e_2.b, b_2.a_2.k, composer)
            composer.u(-1323940314)
            val compositeKeyHash = f_2.a(composer)
            val localMap = composer.m()
            val nodeFactory = ComposeUiNode.Companion.b
            val rowContent = w_2.b(rowModifier)
            // Unless composer.i() is a d_2, f_2.c() runs and a NullPointerException is thrown, so
            // none of the node calls below run.
            if (composer.i() !is d_2) {
                f_2.c()
                throw NullPointerException()
            }
            composer.A()
            if (composer.e()) {
                composer.B(nodeFactory)
            } else {
                composer.n()
            }
            f3.b(composer, measurePolicy, ComposeUiNode.Companion.e)
            f3.b(composer, localMap, ComposeUiNode.Companion.d)
            val setCompositeKeyHash = ComposeUiNode.Companion.f
            if (composer.e() || composer.v() != compositeKeyHash) {
                v_2.a(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            // rowContent, derived from rowModifier through w_2.b, is emitted here, before either
            // button is added.
            androidx.compose.animation.w_2.a(0, rowContent, d2_2.a(composer), composer, 2058660585)
            val rowScope = a1_2.a
            val verticalPadding = 16f
            // Both buttons use the same chain: rowScope.c on g_2.a with 0.1f and true, a
            // ThemeColors value through c_2.c, and o0_2.k with verticalPadding 16f; they differ
            // only in Amber versus Fog.
            val optionsModifier =
                o0_2.k(c_2.c(rowScope.c(g_2.a, 0.1f, true), ThemeColors.Amber), 0.0f, verticalPadding, 1)
            // This button is added for every comment; pressing it puts comment.id, not the
            // message, into textState and replaces its content.
            i1_2.a(
                SetTextFromComment(comment, textState),
                optionsModifier,
                false,
                null,
                `ComposableSingletons$MessagesScreenKt`.optionsButtonIcon,
                composer,
                24576,
                12,
            )
            composer.u(559093340)
            // Second button only for privileged users or the comment's author
            if (isSelf || currentUserId == comment.creator?.id) {
                val ownerModifier =
                    o0_2.k(c_2.c(rowScope.c(g_2.a, 0.1f, true), ThemeColors.Fog), 0.0f, verticalPadding, 1)
                i1_2.a(
                    SelectCommentAction(onReply, comment),
                    ownerModifier,
                    false,
                    null,
                    `ComposableSingletons$MessagesScreenKt`.ownerButtonIcon,
                    composer,
                    24576,
                    12,
                )
            }
            s3_2.a(composer)
        }
    }
}
