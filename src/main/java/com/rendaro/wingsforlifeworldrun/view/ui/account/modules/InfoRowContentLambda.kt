/*
 * Re-invokes InfoRowContent with the captured icon, title and description resource ids. The stored
 * flags are ORed with 1 and passed through u1_2.a; the changed argument of invoke is ignored.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.h_2
import androidx.compose.runtime.u1_2
import kotlin.Unit
import kotlin.jvm.functions.Function2

internal class InfoRowContentLambda(
    val iconRes: Int,
    val titleRes: Int,
    val descriptionRes: Int,
    val flags: Int
) : Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, changed: Int) {
        InfoRowContent(iconRes, titleRes, descriptionRes, u1_2.a(this.flags or 1), composer)
    }
}
