/*
 * Shows the adidas partner promo as a full-width column: a BasicCard with centred text and a
 * learn-more button that calls the caller's callback, followed by a divider.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.ui.common.CardDivider

@Composable
fun AdidasPartnerCard(onLearnMoreClicked: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // BasicCard stacks its children in a Box, so this 16dp Spacer topBar sits over the top of
        // the text column instead of pushing it down.
        BasicCard(
            imageResource = R.drawable.adidas_promo_background,
            titleResource = R.string.partner_accounts_adidas_title,
            descriptionResource = R.string.connect_adidas_description,
            buttonTextRes = R.string.learn_more,
            buttonCallback = onLearnMoreClicked,
            alignment = TextAlign.Center,
            topBar = { Spacer(modifier = Modifier.height(16.dp)) }
        )
        CardDivider()
    }
}
