/*
 * Re-invokes PartnerScreen with the captured state and callbacks, passing the given composer and
 * the stored changed flags ORed with 1 through u1_2.a. The changed argument of invoke is ignored
 * in favour of the captured value.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.h_2
import androidx.compose.runtime.u1_2
import com.rendaro.wingsforlifeworldrun.model.user.UserTerm
import kotlin.Unit
import kotlin.jvm.functions.Function2

internal class PartnerScreenPreview(
    val connected: Boolean,
    val terms: List<UserTerm>,
    val title: String,
    val onConnect: (String, Boolean) -> Unit,
    val onClick: () -> Unit,
    val onDisconnect: () -> Unit,
    val onDismiss: () -> Unit,
    val onBack: () -> Unit,
    val changed: Int
) : Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, changed: Int) {
        PartnerScreen(
            connected,
            terms,
            title,
            onConnect,
            onClick,
            onDisconnect,
            onDismiss,
            onBack,
            composer,
            u1_2.a(this.changed or 1)
        )
    }
}
