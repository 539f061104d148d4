/*
 * Builds the partner account screen: an outer column holding a top bar, a promo block laid out by
 * a constraint layout, and an inner column. The inner column shows the partner title, description,
 * link, three info rows and a connect or disconnect button. The promo block keeps its measurer,
 * layout scope, visible flag, constraint set and remeasure state in composer slots, creating each
 * once and reusing it on later runs. Those objects are shared by PartnerScreenMeasurePolicy,
 * ToggleVisibilityLambda and ConstraintContentLambda. The button disconnects, connects at once
 * when there are no terms, or otherwise launches sheetState.e() in scope.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import android.content.Context
import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.layout.e1_2
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.foundation.layout.p_2
import androidx.compose.foundation.u0_2
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.TextKt
import androidx.compose.material.o1_2
import androidx.compose.material.x_2
import androidx.compose.material.y2_2
import androidx.compose.runtime.d2_2
import androidx.compose.runtime.f1_2
import androidx.compose.runtime.f3
import androidx.compose.runtime.h_2
import androidx.compose.runtime.s2
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.user.UserTerm
import com.rendaro.wingsforlifeworldrun.view.theme.ConnectButtonColor
import com.rendaro.wingsforlifeworldrun.view.theme.DisconnectButtonColor
import com.rendaro.wingsforlifeworldrun.view.theme.PartnerBackgroundColor
import com.rendaro.wingsforlifeworldrun.view.ui.common.AppButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.BackButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBar
import com.rendaro.wingsforlifeworldrun.view.ui.common.openUrl
import java.util.Locale
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * text holds the link opened by the link button; when it is null, clicking the link does nothing.
 */
internal class PartnerScreenBody(
    val onClick: () -> Unit,
    val changed: Int,
    val connected: Boolean,
    val text: String?,
    val context: Context,
    val onDisconnect: () -> Unit,
    val terms: List<UserTerm>,
    val onConnect: () -> Unit,
    val scope: CoroutineScope,
    val sheetState: ModalBottomSheetState
) : Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, changed: Int) {
        // Same skip rule as the other content lambdas: a masked value of 2 together with
        // composer.h() skips the whole screen.
        if (changed and 11 == 2 && composer.h()) {
            composer.C()
        } else {
            val modifierCompanion = androidx.compose.ui.g_2.a_2
            // The screen modifier applies c1_2.d and a PartnerBackgroundColor background, then
            // u0_2.c with the value from u0_2.b(composer).
            val screenModifier = u0_2.c(
                androidx.compose.foundation.c_2.c(c1_2.d(modifierCompanion), PartnerBackgroundColor),
                u0_2.b(composer)
            )
            // Outer column: top bar, promo image and partner details
            composer.u(-483455358)
            // This arrangement and alignment are reused by the inner column at contentPolicy, so
            // both columns share one layout rule.
            val arrangement = e_2.d
            val alignment = androidx.compose.ui.b_2.a_2.n
            val columnPolicy = p_2.a(arrangement, alignment, composer)
            composer.u(-1323940314)
            val keyHash = androidx.compose.runtime.f_2.a(composer)
            val localMap = composer.m()
            val nodeFactory = ComposeUiNode.Companion.b
            val materializer = androidx.compose.ui.layout.w_2.b(screenModifier)
            // Applier guard: any applier other than d_2 goes to f_2.c() before the node is
            // emitted.
            if (composer.i() !is androidx.compose.runtime.d_2) {
                androidx.compose.runtime.f_2.c()
            }
            composer.A()
            // composer.e() chooses between creating a new node with nodeFactory and reusing the
            // existing one through n().
            if (composer.e()) {
                composer.B(nodeFactory)
            } else {
                composer.n()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.e
            f3.b(composer, columnPolicy, setMeasurePolicy)
            val setLocalMap = ComposeUiNode.Companion.d
            f3.b(composer, localMap, setLocalMap)
            val setKeyHash = ComposeUiNode.Companion.f
            // The key hash is rewritten only on first composition or when the stored slot differs
            // from keyHash.
            if (composer.e() || composer.v() != keyHash) {
                androidx.compose.animation.v_2.a(keyHash, composer, keyHash, setKeyHash)
            }
            androidx.compose.animation.w_2.a(0, materializer, d2_2.a(composer), composer, 2058660585)
            // Back icon content: the onClick wrapper is cached and rebuilt only when I(onClick)
            // reports a change or the slot is empty.
            val navigationIcon = { iconComposer: h_2, iconChanged: Int ->
                if (iconChanged and 11 == 2 && iconComposer.h()) {
                    iconComposer.C()
                } else {
                    iconComposer.u(1157296644)
                    val backChanged = iconComposer.I(onClick)
                    var onBackClick = iconComposer.v()
                    if (backChanged || onBackClick == h_2.a_2.b) {
                        onBackClick = { onClick() }
                        iconComposer.o(onBackClick)
                    }
                    iconComposer.H()
                    @Suppress("UNCHECKED_CAST")
                    BackButton(null, onBackClick as () -> Unit, iconComposer, 0, 1)
                }
            }
            TopBar(
                true,
                androidx.compose.ui.res.g_2.a(R.string.adidas_running, composer).uppercase(Locale.getDefault()),
                null,
                androidx.compose.runtime.internal.b_2.b(composer, 1605265513, navigationIcon),
                composer,
                3078,
                4
            )
            // Promo image with the partner logo, laid out by a constraint layout
            val layoutModifier = c1_2.f(modifierCompanion)
            composer.u(-2033384074)
            androidx.compose.animation.core.h_2.c(0, 0, null, 7)
            composer.u(-270254335)
            composer.H()
            // Density is read here but only used when the measurer slot is empty; later density
            // changes keep the cached measurer.
            val density = composer.J(CompositionLocalsKt.e) as androidx.compose.ui.unit.d_2
            composer.u(-492369756)
            var measurerValue = composer.v()
            // Each u(-492369756) group below reads one slot, creates its object only when the slot
            // holds this empty marker, stores it with o, and closes with H.
            val empty = h_2.a_2.b
            if (measurerValue == empty) {
                measurerValue = androidx.constraintlayout.compose.w_2(density)
                composer.o(measurerValue)
            }
            composer.H()
            val measurer = measurerValue as androidx.constraintlayout.compose.w_2
            composer.u(-492369756)
            var layoutScopeValue = composer.v()
            if (layoutScopeValue == empty) {
                layoutScopeValue = androidx.constraintlayout.compose.l_2()
                composer.o(layoutScopeValue)
            }
            composer.H()
            val layoutScope = layoutScopeValue as androidx.constraintlayout.compose.l_2
            composer.u(-492369756)
            var visibleValue = composer.v()
            if (visibleValue == empty) {
                // visible starts as false; ToggleVisibilityLambda flips it, and the measure policy
                // reads the same state.
                visibleValue = s2.g(false)
                composer.o(visibleValue)
            }
            composer.H()
            @Suppress("UNCHECKED_CAST")
            val visible = visibleValue as f1_2<Boolean>
            composer.u(-492369756)
            var constraintSetValue = composer.v()
            if (constraintSetValue == empty) {
                // The constraint set is built on the same layoutScope that ConstraintContentLambda
                // fills with constraints.
                constraintSetValue = ConstraintSetForInlineDsl(layoutScope)
                composer.o(constraintSetValue)
            }
            composer.H()
            val constraintSet = constraintSetValue as ConstraintSetForInlineDsl
            composer.u(-492369756)
            var remeasureValue = composer.v()
            if (remeasureValue == empty) {
                // ConstraintContentLambda writes Unit into this state on every run that is not
                // skipped.
                remeasureValue = s2.f(Unit, s2.h())
                composer.o(remeasureValue)
            }
            composer.H()
            @Suppress("UNCHECKED_CAST")
            val remeasure = remeasureValue as f1_2<Unit>
            // The measure policy and the content share remeasure, measurer, constraintSet and
            // visible; the toggle flips visible and sets constraintSet.d.
            val measurePolicy = PartnerScreenMeasurePolicy(remeasure, measurer, constraintSet, 257, visible)
            val onHelpersChanged = ToggleVisibilityLambda(visible, constraintSet)
            // Semantics reach the measurer through ConstraintSemanticsLambda; the content is
            // ConstraintContentLambda, with the toggle as its onEnd callback.
            androidx.compose.ui.layout.w_2.a(
                androidx.compose.ui.semantics.o_2.a(layoutModifier, false, ConstraintSemanticsLambda(measurer)),
                androidx.compose.runtime.internal.b_2.b(
                    composer,
                    -1908965773,
                    ConstraintContentLambda(remeasure, layoutScope, onHelpersChanged)
                ),
                measurePolicy,
                composer,
                48,
                0
            )
            // Closes the group opened by u(-2033384074); the groups opened between them were each
            // closed right after their slot read.
            composer.H()
            // Inner column with the partner details and the connect button
            val horizontalPadding = 24f
            // o0_2.j gets 24f and 16f; the same 24f is reused as the link's c1_2.i bound and as
            // the height of the final gap.
            val contentModifier = o0_2.j(modifierCompanion, horizontalPadding, 16f)
            composer.u(-483455358)
            val contentPolicy = p_2.a(arrangement, alignment, composer)
            composer.u(-1323940314)
            val contentKeyHash = androidx.compose.runtime.f_2.a(composer)
            val contentLocalMap = composer.m()
            val contentMaterializer = androidx.compose.ui.layout.w_2.b(contentModifier)
            if (composer.i() !is androidx.compose.runtime.d_2) {
                androidx.compose.runtime.f_2.c()
            }
            composer.A()
            if (composer.e()) {
                composer.B(nodeFactory)
            } else {
                composer.n()
            }
            // Unlike the outer column, y2_2.a writes the policy and local map in one call; its
            // true result, or a stored key hash that differs, triggers the key hash update.
            if (y2_2.a(composer, contentPolicy, setMeasurePolicy, composer, contentLocalMap, setLocalMap) ||
                composer.v() != contentKeyHash
            ) {
                androidx.compose.animation.v_2.a(contentKeyHash, composer, contentKeyHash, setKeyHash)
            }
            contentMaterializer.invoke(d2_2.a(composer), composer, 0)
            composer.u(2058660585)
            val bottomPadding = 8f
            // Title padding sets only the last of the four values, 8f.
            val titleModifier = o0_2.m(c1_2.f(modifierCompanion), 0.0f, 0.0f, 0.0f, bottomPadding, 7)
            val title = androidx.compose.ui.res.g_2.a(R.string.partner_accounts_adidas_title, composer)
                .uppercase(Locale.getDefault())
            TextKt.b(
                title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                o1_2.c(composer).c, composer, 48, 0, 65532
            )
            val descriptionModifier = c1_2.f(modifierCompanion)
            TextKt.b(
                androidx.compose.ui.res.g_2.a(R.string.partner_accounts_adidas_description, composer),
                descriptionModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                o1_2.c(composer).i, composer, 48, 0, 65532
            )
            val linkSpacing = 4f
            // Link modifier: o0_2.m with 4f and 8f, then c1_2.i with 24f, then k0_2.c with -4f.
            val linkModifier = k0_2.c(
                c1_2.i(o0_2.m(modifierCompanion, 0.0f, linkSpacing, 0.0f, bottomPadding, 5), 0.0f, horizontalPadding, 1),
                -4f,
                0.0f,
                2
            )
            val linkPadding = o0_2.c(linkSpacing, 0.0f, 2)
            // Opens the partner link when one is set
            val openLink: () -> Unit = {
                val url = text
                if (url != null) {
                    openUrl(context, url)
                }
            }
            // The link button's content is the shared b from the singleton holder.
            x_2.c(openLink, linkModifier, null, linkPadding, `ComposableSingletons$PartnerScreenKt`.b, composer, 905969712, 252)
            // Three info rows in a fixed order: connection, sync data and adiClub points; each
            // passes 0 as flags.
            InfoRowContent(
                R.drawable.ic_adidas_connection,
                R.string.connection,
                R.string.partner_accounts_adidas_connection_description,
                0,
                composer
            )
            InfoRowContent(
                R.drawable.ic_adidas_sync,
                R.string.sync_data,
                R.string.partner_accounts_adidas_sync_data_description,
                0,
                composer
            )
            InfoRowContent(
                R.drawable.ic_adidas_points,
                R.string.adiclub_points,
                R.string.partner_accounts_adidas_adiclub_points_description,
                0,
                composer
            )
            // e1_2.a with c1_2.g(48f) sits between the info rows and the button.
            e1_2.a(c1_2.g(modifierCompanion, 48f), composer)
            val buttonModifier = c1_2.f(modifierCompanion)
            // Colour and label both follow connected: true gives DisconnectButtonColor and
            // disconnect_accounts, while false gives ConnectButtonColor and connect_accounts.
            val buttonColor = if (connected) DisconnectButtonColor else ConnectButtonColor
            // Disconnects, connects directly, or shows the terms sheet first
            val onButtonClick: () -> Unit = {
                if (connected) {
                    onDisconnect()
                } else if (terms.isEmpty()) {
                    onConnect()
                } else {
                    scope.launch { sheetState.e() }
                }
            }
            AppButton(
                buttonModifier, 0.0f, null,
                androidx.compose.material.v_2.a(buttonColor, 0L, 0L, composer, 0, 14), null, null,
                androidx.compose.ui.res.g_2.a(
                    if (connected) R.string.disconnect_accounts else R.string.connect_accounts,
                    composer
                ),
                null, 0L, 0L, null, false, false, null, onButtonClick, composer, 6, 0, 16310
            )
            e1_2.a(c1_2.g(modifierCompanion, horizontalPadding), composer)
            // Groups close in reverse order of opening. The first H, p, H, H end the inner
            // column's 2058660585 group, its node, then its -1323940314 and -483455358 groups. The
            // next four do the same for the outer column. Dropping or reordering one breaks the
            // pairing.
            composer.H()
            composer.p()
            composer.H()
            composer.H()
            composer.H()
            composer.p()
            composer.H()
            composer.H()
        }
    }
}
