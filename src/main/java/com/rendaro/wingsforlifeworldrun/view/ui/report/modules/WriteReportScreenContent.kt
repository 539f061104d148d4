package com.rendaro.wingsforlifeworldrun.view.ui.report.modules

import androidx.compose.animation.v_2
import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.layout.e1_2
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.foundation.layout.p_2
import androidx.compose.foundation.layout.r_2
import androidx.compose.material.TextKt
import androidx.compose.material.o1_2
import androidx.compose.material.y2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.d2_2
import androidx.compose.runtime.d_2
import androidx.compose.runtime.f3
import androidx.compose.runtime.i0_2
import androidx.compose.runtime.j1_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.s2
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.w_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.toUpperCaseWithLocale
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.BackButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBoxWithText
import com.rendaro.wingsforlifeworldrun.view.ui.common.textAreaField
import kotlinx.coroutines.CoroutineScope

/**
 * Composable body for the report screen. It holds the focus requester and report text across
 * recompositions and emits a header, a title, a text area and a submit button.
 */
internal class WriteReportScreenContent(
    private val onBack: () -> Unit,
    private val changed: Int,
    private val enabled: Boolean,
    private val onSubmit: (String) -> Unit
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // Skips the body when nothing changed and the composer allows skipping
        if ((flags and 11) != 2 || !composer.h()) {
            val runtimeField: j1_2 = m_2.a
            val compositionLocal = CompositionLocalsKt.f
            val focusManager = composer.J(compositionLocal) as FocusManager

            composer.u(-492369756)
            // The requester is created only when the slot still holds the Composer.Companion.b
            // sentinel, so the same FocusRequester survives recomposition and the focus effect can
            // key on it.
            var requester = composer.v()
            if (requester === Composer.Companion.b) {
                requester = FocusRequester()
                composer.o(requester)
            }
            composer.H()
            val focusRequester = requester as FocusRequester

            composer.u(-492369756)
            var rememberReportText = composer.v()
            if (rememberReportText === Composer.Companion.b) {
                // The report text starts empty and is cached in the slot, so typed text is kept
                // across recompositions.
                rememberReportText = s2.g("")
                composer.o(rememberReportText)
            }
            composer.H()
            @Suppress("UNCHECKED_CAST")
            val reportText = rememberReportText as MutableState<String>
            val modifier = androidx.compose.foundation.c_2.c(
                c1_2.d(Modifier),
                ThemeColors.screenBackground
            )
            val enabled = this.enabled

            // Outer column layout, emitted inline
            composer.u(-483455358)
            val arrangement = e_2.d
            val horizontalAlignment = androidx.compose.ui.b_2.a_2.n
            val columnMeasurePolicy = p_2.a(arrangement, horizontalAlignment, composer)
            composer.u(-1323940314)
            val compositionLocalMap = androidx.compose.runtime.f_2.a(composer)
            val cmRemember = composer.m()

            val colModifier = w_2.b(modifier)
            // Layout nodes are only emitted into a composer whose applier is a d_2; otherwise
            // execution never continues past this branch.
            if (composer.i() !is d_2) {
                androidx.compose.runtime.f_2.c()
                throw null
            }
            composer.A()
            // A new node is created while inserting; on recomposition the existing node is reused.
            if (composer.e()) {
                composer.B(ComposeUiNode.Companion.b)
            } else {
                composer.n()
            }

            f3.b(composer, columnMeasurePolicy, ComposeUiNode.Companion.e)
            f3.b(composer, cmRemember, ComposeUiNode.Companion.d)
            val setCompositeKeyHash = ComposeUiNode.Companion.f

            // The composite key hash is written only on insert or when the stored value differs,
            // which avoids redundant node updates.
            if (composer.e() || composer.v() != compositionLocalMap) {
                v_2.a(compositionLocalMap, composer, compositionLocalMap, setCompositeKeyHash)
            }

            androidx.compose.animation.w_2.a(0, colModifier, d2_2.a(composer), composer, 2058660585)
            val columnScope: r_2 = r_2.a
            val reportHeaderText = toUpperCaseWithLocale(
                "getDefault(...)",
                androidx.compose.ui.res.g_2.a(
                    R.string.report_header, composer
                ),
                "toUpperCase(...)"
            )
            TopBoxWithText(
                true,
                reportHeaderText,
                null,
                androidx.compose.runtime.internal.b_2.b(
                    composer,
                    1256292294,
                    { composer: Composer, flags: Int ->
                        if ((flags and 11) != 2 || !composer.h()) {
                            val runtimeField: j1_2 = m_2.a
                            composer.u(1157296644)
                            // The back lambda is rebuilt only when onBack changes, so BackButton
                            // gets the same instance on other recompositions.
                            val changed = composer.I(onBack)
                            var rememberCallback = composer.v()
                            if (changed || rememberCallback === Composer.Companion.b) {
                                rememberCallback = {
                                    onBack()
                                }
                                composer.o(rememberCallback)
                            }
                            composer.H()
                            @Suppress("UNCHECKED_CAST")
                            BackButton(
                                null, rememberCallback as () -> Unit, composer, 0, 1
                            )
                        } else {
                            composer.C()
                        }
                    }),
                composer,
                3078,
                4
            )

            // Inner column layout, emitted inline
            val innerModifier = o0_2.k(Modifier, 24f, 0.0F, 2)
            composer.u(-483455358)
            val columnMeasurePolicy2 = p_2.a(arrangement, horizontalAlignment, composer)
            composer.u(-1323940314)
            val compositionLocalMap2 = androidx.compose.runtime.f_2.a(composer)
            val cmRemember2 = composer.m()

            val colModifier2 = w_2.b(innerModifier)
            if (composer.i() !is d_2) {
                androidx.compose.runtime.f_2.c()
                throw null
            }
            composer.A()
            if (composer.e()) {
                composer.B(ComposeUiNode.Companion.b)
            } else {
                composer.n()
            }

            if (y2_2.a(
                    composer, columnMeasurePolicy2, ComposeUiNode.Companion.e,
                    composer, cmRemember2, ComposeUiNode.Companion.d
                ) || composer.v() != compositionLocalMap2
            ) {
                v_2.a(compositionLocalMap2, composer, compositionLocalMap2, setCompositeKeyHash)
            }

            androidx.compose.animation.w_2.a(0, colModifier2, d2_2.a(composer), composer, 2058660585)
            val titleModifier = o0_2.m(Modifier, 0.0F, 48f, 0.0F, 8f, 5)
            val titleText = toUpperCaseWithLocale(
                "getDefault(...)",
                androidx.compose.ui.res.g_2.a(
                    R.string.report_title, composer
                ),
                "toUpperCase(...)"
            )
            TextKt.b(
                titleText,
                titleModifier,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                o1_2.c(composer).c,
                composer,
                48,
                0,
                65532
            )
            val fieldValue = reportText.value
            val textFieldContent = `ComposableSingletons$WriteReportScreenKt`.b
            composer.u(1157296644)
            // The value-change lambda is cached per state object and writes each edit straight
            // into reportText.
            val changed2 = composer.I(reportText)
            var rememberCallback2 = composer.v()
            if (changed2 || rememberCallback2 === Composer.Companion.b) {
                rememberCallback2 = { newFieldValue: String ->
                    reportText.value = newFieldValue
                }
                composer.o(rememberCallback2)
            }
            composer.H()

            @Suppress("UNCHECKED_CAST")
            textAreaField(
                focusRequester,
                fieldValue,
                null,
                0.0F,
                0.0F,
                0,
                textFieldContent,
                rememberCallback2 as (String) -> Unit,
                { focusManager.clearFocus(false) },
                composer,
                1572870,
                60
            )
            e1_2.a(c1_2.g(Modifier, 32.0F), composer)
            val buttonModifier = c1_2.f(Modifier)
            val text2 = androidx.compose.ui.res.g_2.a(R.string.submit_button, composer)
            // Submit is enabled only when the text has a non-whitespace character, so "" and "   "
            // both disable it.
            val enabled2 = !reportText.value.isBlank()
            val buttonColors = androidx.compose.material.v_2.a(
                0L, 0L, 0L, composer, 0, 15
            )
            composer.u(511388516)
            // The lambda reads reportText.value at click time, so it submits the current text
            // rather than the text captured at composition.
            val changed3 = composer.I(onSubmit) or composer.I(reportText)
            var rememberButtonCallback = composer.v()
            if (changed3 || rememberButtonCallback === Composer.Companion.b) {
                rememberButtonCallback = {
                    onSubmit(reportText.value)
                }
                composer.o(rememberButtonCallback)
            }
            composer.H()

            @Suppress("UNCHECKED_CAST")
            ActionButton(
                buttonModifier,
                0.0F,
                null,
                buttonColors,
                null,
                null,
                text2,
                null,
                0L,
                0L,
                null,
                enabled2,
                enabled,
                null,
                rememberButtonCallback as () -> Unit,
                composer,
                6,
                (changed shl 6) and 0x380,
                10166
            )

            // These calls close the groups and nodes opened for the inner and outer columns. They
            // must mirror the opening calls in reverse order, or the composition's group structure
            // no longer matches.
            composer.H()
            composer.p()
            composer.H()
            composer.H()
            composer.H()
            composer.p()
            composer.H()
            composer.H()

            // Requests focus for the text field once the screen is shown
            val unitValue = Unit
            // The effect block is cached per focusRequester. Its key is Unit, which never changes,
            // so focus is requested once when the screen enters composition, not on every
            // recomposition.
            composer.u(1157296644)
            val changed4 = composer.I(focusRequester)
            var rememberEffect = composer.v()
            if (changed4 || rememberEffect === Composer.Companion.b) {
                val requestFocus: suspend CoroutineScope.() -> Unit = {
                    focusRequester.a()
                }
                rememberEffect = requestFocus
                composer.o(rememberEffect)
            }
            composer.H()

            @Suppress("UNCHECKED_CAST")
            i0_2.f(unitValue, rememberEffect as suspend CoroutineScope.() -> Unit, composer)
        } else {
            composer.C()
        }
    }
}
