/*
 * Builds the partner-account screen and the bottom sheet that holds the partner's terms. The body
 * shows the partner's details and one button whose click depends on the connection state and the
 * terms: it disconnects, connects at once, or opens the sheet. The sheet lists each term with a
 * checkbox, reports ticks through onTermsInteracted, and enables its accept button only when every
 * required term is ticked. Both composables take the sheet state and the coroutine scope from the
 * caller, so one ModalBottomSheetState is both shown by the body and hidden by the sheet.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.user.UserTerm
import com.rendaro.wingsforlifeworldrun.view.theme.ConnectButtonColor
import com.rendaro.wingsforlifeworldrun.view.theme.DisconnectButtonColor
import com.rendaro.wingsforlifeworldrun.view.theme.PartnerBackgroundColor
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.BackButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.openUrl
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The partner's terms to accept before connecting; accepting closes the sheet. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PartnerScreenSheet(
    terms: List<*>,
    onTermsInteracted: (Boolean, String?) -> Unit,
    onAcceptTermsClicked: () -> Unit,
    coroutineScope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
) {
    // terms is untyped. Entries that are not UserTerm are dropped, so they are neither shown nor
    // counted by the enabled check below.
    val userTerms = terms.filterIsInstance<UserTerm>()
    Column(Modifier.fillMaxWidth().padding(24.dp)) {
        userTerms.forEach { term ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The box shows term.accepted from the caller's list, so it only changes once the
                // caller updates that list after receiving the new value and the term id.
                Checkbox(checked = term.accepted, onCheckedChange = { onTermsInteracted(it, term.id) })
                // Uses the label if there is one, then the term's text, then an empty string.
                Text(text = term.label ?: term.text.orEmpty(), style = MaterialTheme.typography.body1)
            }
        }
        // Example: with A (required, ticked), B (required, not ticked) and C (optional, not
        // ticked), the button stays disabled until B is ticked; with no terms it is enabled. On
        // click the callback runs first, then the hide is launched in the caller's scope.
        ActionButton(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            text = stringResource(R.string.agree_connect_accounts),
            enabled = userTerms.none { it.required && !it.accepted },
            onClick = {
                onAcceptTermsClicked()
                coroutineScope.launch { modalBottomSheetState.hide() }
            },
        )
    }
}

/**
 * Top bar, promo image with the partner's logo, the partner's details and one button: disconnect when
 * connected, else connect directly, or show the terms sheet first when there are terms.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PartnerScreenSheetBody(
    dismissCallback: () -> Unit,
    isAccountConnected: Boolean,
    accountName: String?,
    context: Context,
    onDisconnectAccountClicked: () -> Unit,
    terms: List<*>,
    onConnectAccountClicked: () -> Unit,
    coroutineScope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
) {
    // verticalScroll lets the content scroll on short screens, and statusBarsPadding keeps the top
    // bar clear of the status bar.
    Column(Modifier.fillMaxSize().background(PartnerBackgroundColor).statusBarsPadding().verticalScroll(rememberScrollState())) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            BackButton(onClick = dismissCallback)
            // The title is uppercased with the device's default locale, so the casing follows that
            // locale's rules.
            Text(text = stringResource(R.string.adidas_running).uppercase(Locale.getDefault()), style = MaterialTheme.typography.h6)
        }
        // The 32 dp bottom padding equals the logo's y offset, which reserves space for the part
        // of the 64 dp logo that hangs below the promo image.
        Box(Modifier.fillMaxWidth().padding(bottom = 32.dp)) {
            Image(
                painter = painterResource(R.drawable.adidas_promo_background),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )
            // The logo sits on the promo image's lower edge.
            Image(
                painter = painterResource(R.drawable.runtastic_logo),
                contentDescription = null,
                modifier = Modifier.align(Alignment.BottomStart).offset(x = 24.dp, y = 32.dp).size(64.dp)
                    .shadow(4.dp, RoundedCornerShape(16.dp)),
            )
        }
        Column(Modifier.padding(horizontal = 24.dp, vertical = 16.dp)) {
            Text(
                text = stringResource(R.string.partner_accounts_adidas_title).uppercase(Locale.getDefault()),
                style = MaterialTheme.typography.h6,
                modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
            )
            Text(text = stringResource(R.string.partner_accounts_adidas_description), style = MaterialTheme.typography.body1)
            // Does nothing when accountName is null.
            TextButton(onClick = { accountName?.let { openUrl(context, it) } }, modifier = Modifier.offset(x = (-4).dp)) {
                ComposableSingletons.learnMoreButtonLabel(this)
            }
            InfoRowContent(R.drawable.ic_adidas_connection, R.string.connection, R.string.partner_accounts_adidas_connection_description)
            InfoRowContent(R.drawable.ic_adidas_sync, R.string.sync_data, R.string.partner_accounts_adidas_sync_data_description)
            InfoRowContent(R.drawable.ic_adidas_points, R.string.adiclub_points, R.string.partner_accounts_adidas_adiclub_points_description)
            Spacer(Modifier.height(48.dp))
            // The colour and the label both follow isAccountConnected, so the button always
            // matches the action it will take.
            ActionButton(
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(backgroundColor = if (isAccountConnected) DisconnectButtonColor else ConnectButtonColor),
                text = stringResource(if (isAccountConnected) R.string.disconnect_accounts else R.string.connect_accounts),
                onClick = {
                    when {
                        // The order of the cases matters: a connected account always disconnects,
                        // even when terms are present. Example: connected gives a disconnect; not
                        // connected with no terms connects; not connected with two terms opens the
                        // sheet, and the sheet's accept button takes over from there.
                        isAccountConnected -> onDisconnectAccountClicked()
                        // isEmpty counts every entry in terms, including ones the sheet filters
                        // out because they are not UserTerm.
                        terms.isEmpty() -> onConnectAccountClicked()
                        else -> coroutineScope.launch { modalBottomSheetState.show() }
                    }
                },
            )
            Spacer(Modifier.height(24.dp))
        }
    }
}
