/*
 * Emits one comment into a constraint layout scope: an avatar image, the author name, a click
 * region, a relative date and the body text. Each child gets a reference from layoutScope and a
 * placement block from the sibling constraint classes. The blocks for the name, click region, date
 * and body are read back from p1 and are rebuilt only when a reference they capture changes. The
 * value layoutScope.b is read before and after the children are added, and a difference passes
 * onToggle to i0_2.h.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.comment

import android.content.Context
import android.text.Html
import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.layout.i_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.material.TextKt
import androidx.compose.material.o1_2
import androidx.compose.runtime.f1_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.i0_2
import androidx.compose.ui.draw.f_2
import androidx.compose.ui.g_2
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.text.g0_2
import androidx.compose.ui.text.style.o_2
import androidx.compose.ui.unit.d_2
import androidx.constraintlayout.compose.l_2
import androidx.media3.common.util.m0_2
import coil.compose.p_2
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.theme.WflTypography
import com.rendaro.wingsforlifeworldrun.view.ui.common.formatRelativeTime
import java.time.Instant
import java.time.OffsetDateTime
import java.util.Locale
import kotlin.jvm.internal.Lambda

/**
 * Holds the author data, timestamps, body HTML, line-limit flag, click callback and layout scope
 * for one comment. invoke takes p1 and a flags Int.
 */
class CommentContentLayout(
        val expandedState: f1_2,
        val scope: l_2,
        changed: Int,
        val onToggle: () -> Unit,
        val avatarUrl: String?,
        val userName: String?,
        val context: Context,
        val createdAt: OffsetDateTime,
        val createdAtMillis: Long,
        val bodyHtml: String,
        val limitLines: Boolean,
        val globalConfig: GlobalConfig?,
        val commentId: String?,
        val onClick: (commentId: String) -> Unit
    ) : Lambda<Unit>(2), (h_2, Int) -> Unit {
        override fun invoke(p1: h_2, p2: Int) {
            // When p2 masked with 0xb equals 2 and p1.h() returns true, p1.C() runs and no child
            // is emitted. Any other combination emits every child.
            if ((p2 and 0xb) == 2 && p1.h()) {
                p1.C()
            } else {
                expandedState.setValue(Unit)
                val layoutScope = scope
                // Snapshot of layoutScope.b taken before any child is added. It is compared at the
                // end to decide whether onToggle reaches i0_2.h.
                val hashBefore = layoutScope.b
                layoutScope.i()
                // Three references come from one refs object. The body and click region each get
                // their own from a separate layoutScope.g call.
                val refs = layoutScope.h()
                val avatarRef = refs.a()
                val nameRef = refs.b()
                val headerRef = refs.c()
                val bodyRef = layoutScope.g()
                val clickRef = layoutScope.g()
                // Avatar image
                val density = p1.J(CompositionLocalsKt.e) as d_2
                val avatarSizeDp = 32f
                // sizePx is the density.c1 result for 32f, truncated to Int. For example, 96.7
                // becomes 96, and that value is used as both width and height for buildFitUrl.
                val sizePx = density.c1(avatarSizeDp).toInt()
                val modifier = g_2.a
                val avatarModifier = l_2.f(
                    c1_2.o(f_2.a(modifier, androidx.compose.foundation.shape.h_2.a), avatarSizeDp),
                    avatarRef,
                    CommentContentStartConstraint
                )

                // When avatarUrl or globalConfig is null, null is passed as the image source and
                // no fit URL is built.
                p_2.a(
                    avatarUrl?.let { globalConfig?.buildFitUrl(sizePx, sizePx, it) },
                    null,
                    avatarModifier,
                    null,
                    androidx.compose.ui.layout.c_2.a_2.c,
                    p1,
                    1572912,
                    952
                )

                // Name text
                p1.u(511388516)
                // Kotlin's or evaluates both p1.I calls, so both references are checked every
                // time. The block is rebuilt if either check returns true or if nothing was stored
                // yet (the h_2.a_2.b marker).
                val nameChanged = p1.I(avatarRef) or p1.I(headerRef)
                var nameConstraint = p1.v()
                if (nameChanged || nameConstraint === h_2.a_2.b) {
                    // This block receives the avatar reference as sourceRef and the date reference
                    // as targetRef.
                    nameConstraint = CommentContentNameConstraint(avatarRef, headerRef)
                    p1.o(nameConstraint)
                }
                p1.H()
                val nameModifier = l_2.f(
                    modifier,
                    nameRef,
                    nameConstraint as (androidx.constraintlayout.compose.d_2) -> Unit
                )
                // A null, empty or whitespace-only userName falls back to the placeholder string
                // resource. The result is upper-cased with the default locale, so "runner" shows
                // as "RUNNER".
                val name = (userName?.takeIf { it.isNotBlank() }
                    ?: androidx.compose.ui.res.g_2.a(R.string.account_settings_name__placeholder_for_null_name, p1))
                    .uppercase(Locale.getDefault())
                // The same o_2.d alignment is reused for the body text further down.
                val textAlign = o_2.d
                TextKt.b(
                    name, nameModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, textAlign, false, 1, 0,
                    null, o1_2.c(p1).h, p1, 0, 3120, 55292
                )

                // Click target from the top of the layout down to the name
                val clickModifier = androidx.compose.ui.f_2.b(
                    modifier,
                    CommentContentClickable(true, commentId, onClick)
                )
                p1.u(1157296644)
                val clickChanged = p1.I(nameRef)
                var clickConstraint = p1.v()
                // The click region's block captures only nameRef, so only a change to nameRef, or
                // an empty slot, rebuilds it.
                if (clickChanged || clickConstraint === h_2.a_2.b) {
                    clickConstraint = CommentContentParentConstraint(nameRef)
                    p1.o(clickConstraint)
                }
                p1.H()
                // i_2.a gets only the constrained clickable modifier. CommentContentClickable is
                // created with enabled set to true, so a tap reaches onClick whenever commentId is
                // non-null.
                i_2.a(
                    l_2.f(
                        clickModifier,
                        clickRef,
                        clickConstraint as (androidx.constraintlayout.compose.d_2) -> Unit
                    ),
                    p1,
                    0
                )

                // Date text
                p1.u(1157296644)
                val dateChanged = p1.I(avatarRef)
                var dateConstraint = p1.v()
                if (dateChanged || dateConstraint === h_2.a_2.b) {
                    // avatarRef is handed over as the block's headerRef, so the date is placed
                    // from the avatar's edges. headerRef itself is the reference the date text is
                    // attached to.
                    dateConstraint = CommentContentDateConstraint(avatarRef)
                    p1.o(dateConstraint)
                }
                p1.H()
                val dateModifier = l_2.f(
                    modifier,
                    headerRef,
                    dateConstraint as (androidx.constraintlayout.compose.d_2) -> Unit
                )
                // Two instants are compared: the creation time from createdAt, and one built from
                // createdAtMillis after it passes through m0_2.z.
                val dateText = formatRelativeTime(
                    context,
                    createdAt.toInstant(),
                    Instant.ofEpochMilli(m0_2.z(createdAtMillis)),
                )
                TextKt.b(
                    dateText, dateModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, WflTypography.body, p1, 0, 1572864, 65532
                )

                // Content text
                val bodyPadding = o0_2.m(modifier, 0f, 0f, 40f, 0f, 11)
                p1.u(511388516)
                // Like the name block, both p1.I calls run on every pass.
                // CommentContentActionsConstraint receives nameRef and avatarRef in that order.
                val bodyChanged = p1.I(nameRef) or p1.I(avatarRef)
                var bodyConstraint = p1.v()
                if (bodyChanged || bodyConstraint === h_2.a_2.b) {
                    bodyConstraint = CommentContentActionsConstraint(nameRef, avatarRef)
                    p1.o(bodyConstraint)
                }
                p1.H()
                val bodyModifier = l_2.f(
                    bodyPadding,
                    bodyRef,
                    bodyConstraint as (androidx.constraintlayout.compose.d_2) -> Unit
                )
                // Legacy-mode parsing followed by toString drops tags and spans. For example,
                // "<b>Hi</b> there" becomes "Hi there".
                val bodyText = Html.fromHtml(bodyHtml, Html.FROM_HTML_MODE_LEGACY).toString()
                val bodyStyle = g0_2.a(
                    0, 16777214, ThemeColors.Ink, 0L, 0L, 0L, null, o1_2.c(p1).i, null, null, null, null
                )
                // With limitLines the body is capped at 2 lines. Otherwise Int.MAX_VALUE leaves it
                // unbounded.
                TextKt.b(
                    bodyText, bodyModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, textAlign, false,
                    if (limitLines) 2 else Int.MAX_VALUE, 0, null, bodyStyle, p1, 0, 48, 55292
                )

                // onToggle goes to i0_2.h with p1 only when layoutScope.b differs from the value
                // read before the children were added.
                if (layoutScope.b != hashBefore) {
                    i0_2.h(onToggle, p1)
                }
            }
        }
    }
