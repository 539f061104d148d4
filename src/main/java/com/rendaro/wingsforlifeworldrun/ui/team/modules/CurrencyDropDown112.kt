/*
 * Row content for one currency entry: it resolves the currency's resId to text through context and
 * draws it with TextKt.c, using style e from the TypographyKt.a local.
 */
package com.rendaro.wingsforlifeworldrun.ui.team.modules

import android.content.Context
import androidx.compose.material.TextKt
import androidx.compose.material.TypographyKt
import com.rendaro.wingsforlifeworldrun.domain.entity.CurrencyType
import k0.d_2
import x.t_2

internal class CurrencyDropDown112(private val context: Context, private val currency: CurrencyType) : Function3<t_2, d_2, Int, Unit> {

    override fun invoke(rowScope: t_2, composer: d_2, changed: Int) {
        if ((changed and 0x51) == 0x10 && composer.s()) {
            composer.A()
        } else {
            // Context.getString throws Resources.NotFoundException when resId does not name a
            // string resource.
            val text = this.context.getString(this.currency.resId)
            TextKt.c(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, composer.z(TypographyKt.a).e, composer, 0, 0, 32766)
        }
    }
}
