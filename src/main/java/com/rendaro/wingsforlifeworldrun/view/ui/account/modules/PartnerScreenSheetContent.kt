/*
 * Fills the modal bottom sheet with a padded column holding TermsAcceptanceContent for the given
 * terms. Confirming goes straight to onConfirm, while the dismiss path calls onDismiss and then
 * launches sheetState.c() in scope. The last callback ignores its Int argument. The column node is
 * set up the same way as the outer column in PartnerScreenBody.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.foundation.layout.p_2
import androidx.compose.foundation.layout.q_2
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.d2_2
import androidx.compose.runtime.f3
import androidx.compose.runtime.h_2
import androidx.compose.ui.node.ComposeUiNode
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.user.UserTerm
import com.rendaro.wingsforlifeworldrun.view.ui.locations.modules.TermsAcceptanceContent
import kotlin.Unit
import kotlin.jvm.functions.Function3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PartnerScreenSheetContent(
    val terms: List<UserTerm>,
    val onConfirm: (String, Boolean) -> Unit,
    val changed: Int,
    val onDismiss: () -> Unit,
    val scope: CoroutineScope,
    val sheetState: ModalBottomSheetState
) : Function3<q_2, h_2, Int, Unit> {
    override fun invoke(bottomSheetScope: q_2, composer: h_2, changed: Int) {
        // Skip rule with mask 81: changed = 16 or 18 both give 16, so with composer.h() true
        // nothing is redrawn; changed = 17 gives 17 and the sheet is redrawn.
        if (changed and 81 == 16 && composer.h()) {
            composer.C()
        } else {
            val modifier = c1_2.f(androidx.compose.ui.g_2.a_2);
            // c1_2.f is applied first, then o0_2.i with 24f.
            val modifier2 = o0_2.i(modifier, 24f);
            composer.u(-483455358);
            val columnMeasurePolicy = p_2.a(e_2.d, androidx.compose.ui.b_2.a_2.n, composer);
            composer.u(-1323940314);
            // Column layout node for the sheet content
            val keyHash = androidx.compose.runtime.f_2.a(composer)
            val localMap = composer.m()
            val nodeFactory = ComposeUiNode.Companion.b
            val materializer = androidx.compose.ui.layout.w_2.b(modifier2)
            if (composer.i() !is androidx.compose.runtime.d_2) {
                androidx.compose.runtime.f_2.c()
            }
            composer.A()
            if (composer.e()) {
                composer.B(nodeFactory)
            } else {
                composer.n()
            }
            f3.b(composer, columnMeasurePolicy, ComposeUiNode.Companion.e)
            f3.b(composer, localMap, ComposeUiNode.Companion.d)
            val setKeyHash = ComposeUiNode.Companion.f
            // The key hash is rewritten only on first composition or when the stored slot no
            // longer matches.
            if (composer.e() || composer.v() != keyHash) {
                androidx.compose.animation.v_2.a(keyHash, composer, keyHash, setKeyHash)
            }
            androidx.compose.animation.w_2.a(0, materializer, d2_2.a(composer), composer, 2058660585)
            TermsAcceptanceContent(
                false,
                terms,
                false,
                R.string.agree_connect_accounts,
                onConfirm,
                {
                    // onDismiss is called first; sheetState.c() then runs later in a coroutine on
                    // scope.
                    onDismiss()
                    scope.launch { sheetState.c() }
                },
                { _: Int -> },
                composer,
                this.changed shl 3 and 0xe000 or 0x1801c6
            )
            androidx.compose.material.k_2.a(composer);
        }
    }
}
