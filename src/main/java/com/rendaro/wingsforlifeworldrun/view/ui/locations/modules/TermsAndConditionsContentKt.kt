/*
 * Lays out a vertically stacked terms screen: an optional updated-terms header, a title, a
 * scrollable list of terms and a continue button. Nothing here stores acceptance. Toggles leave
 * through onTermInteracted, and the button only reflects the terms list passed in, so it changes
 * only when the caller passes an updated list back.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.user.UserTerm
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.login.modules.TermsSection
import java.util.Locale

/**
 * reacceptButtonText is a string resource id, upper-cased with the default locale.
 * onGloballyPositioned receives the whole column's coordinates each time it is positioned.
 */
@Composable
fun TermsAndConditionsContent(
    isLoading: Boolean,
    terms: List<UserTerm>,
    termsChanged: Boolean,
    reacceptButtonText: Int,
    onTermInteracted: (Int, Boolean) -> Unit,
    onContinueClicked: () -> Unit,
    onGloballyPositioned: (LayoutCoordinates) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 16.dp)
            .onGloballyPositioned { coordinates ->
                onGloballyPositioned(coordinates)
            },
    ) {
        // The header and its 24 dp gap appear only when termsChanged is true; the title below is
        // shown either way.
        if (termsChanged) {
            Text(
                stringResource(R.string.updated_terms_header).uppercase(Locale.getDefault()),
                style = MaterialTheme.typography.h
            )

            Spacer(modifier = Modifier.height(24.dp))
        }

        Text(
            stringResource(R.string.updated_terms_title).uppercase(Locale.getDefault()),
            style = MaterialTheme.typography.c
        )

        // With a bounded column height, weight with fill = false lets this box take at most the
        // space left by the other children. It shrink-wraps when shorter, so long terms scroll
        // inside it while the button stays on screen.
        Box(
            modifier = Modifier
                .weight(1f, fill = false)
                .verticalScroll(rememberScrollState())
        ) {
            TermsSection(terms, onTermInteracted)
        }

        Spacer(modifier = Modifier.height(24.dp))

        // terms.all is true for an empty list, so with no terms the button is enabled. While
        // disabled it uses the Sunset background.
        ActionButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp),
            colors = ButtonDefaults.buttonColors(disabledBackgroundColor = ThemeColors.Sunset),
            buttonText = stringResource(reacceptButtonText).uppercase(Locale.getDefault()),
            // Continuing is only possible once every term has been accepted
            enabled = terms.all { it.accepted },
            isLoading = isLoading,
            onClick = onContinueClicked
        )

        Spacer(modifier = Modifier.height(8.dp))
    }
}
