/*
 * Stores the arguments of one LocalPartnersGrid call: the partners, the column count, the
 * image-URL mapper, both callbacks and two bitmasks. Invoking it with a composer calls
 * LocalPartnersGrid again with those stored arguments.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.partners

import androidx.compose.runtime.h_2
import androidx.compose.runtime.u1_2

import com.rendaro.wingsforlifeworldrun.model.config.Partner

class LocalPartnersGridContent(
    private val partners: List<Partner>,
    private val columns: Int,
    private val toImageUrl: (String) -> String,
    private val onPartnerViewed: (String) -> Unit,
    private val onPartnerClicked: (String, String) -> Unit,
    private val changed: Int,
    private val changed1: Int
): Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, flags: Int) {
        LocalPartnersGrid(
            partners,
            columns,
            toImageUrl,
            onPartnerViewed,
            onPartnerClicked,
            composer,
            u1_2.a(changed or 1),
            changed1
        )
    }
}
