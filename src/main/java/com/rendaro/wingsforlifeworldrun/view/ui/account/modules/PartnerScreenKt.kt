/*
 * PartnerScreen builds a full-screen modal bottom sheet layout. The sheet area shows
 * PartnerScreenSheet with the terms and the accept callback. The main area shows
 * PartnerScreenSheetBody with the account state, the context and the connect and disconnect
 * callbacks. Both parts receive the one coroutine scope and the one sheet state created here, so
 * they work on the same sheet. InfoRowContent draws a row with an icon next to an uppercased title
 * and a message, each taken from a resource id.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import java.util.Locale

/**
 * The opt-in is needed because ModalBottomSheetLayout and its state API are marked
 * ExperimentalMaterialApi.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PartnerScreen(
    isAccountConnected: Boolean,
    terms: List<*>,
    accountName: String?,
    onTermsInteracted: (Boolean, String?) -> Unit,
    onAcceptTermsClicked: () -> Unit,
    onConnectAccountClicked: () -> Unit,
    onDisconnectAccountClicked: () -> Unit,
    dismissCallback: () -> Unit
) {
    // The context is read from the composition and passed on only to the body content.
    val context = LocalContext.current
    // Coroutines launched in this scope are cancelled when PartnerScreen leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    // The sheet starts hidden. With skipHalfExpanded set to true it moves only between hidden and
    // fully expanded.
    val modalBottomSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    // Passing modalBottomSheetState here and to both slots keeps the layout and its contents in
    // step with one state. The sheet gets rounded 12dp top corners and square bottom corners.
    ModalBottomSheetLayout(
        sheetContent = {
            PartnerScreenSheet(
                terms = terms,
                onTermsInteracted = onTermsInteracted,
                onAcceptTermsClicked = onAcceptTermsClicked,
                coroutineScope = coroutineScope,
                modalBottomSheetState = modalBottomSheetState
            )
        },
        content = {
            PartnerScreenSheetBody(
                dismissCallback = dismissCallback,
                isAccountConnected = isAccountConnected,
                accountName = accountName,
                context = context,
                onDisconnectAccountClicked = onDisconnectAccountClicked,
                terms = terms,
                onConnectAccountClicked = onConnectAccountClicked,
                coroutineScope = coroutineScope,
                modalBottomSheetState = modalBottomSheetState
            )
        },
        modifier = Modifier.fillMaxSize(),
        sheetShape = RoundedCornerShape(
            topStart = 12.dp,
            topEnd = 12.dp,
            bottomEnd = 0.dp,
            bottomStart = 0.dp
        ),
        sheetState = modalBottomSheetState
    )
}

/**
 * All three arguments are resource ids: one drawable and two strings.
 */
@Composable
fun InfoRowContent(iconId: Int, titleId: Int, messageId: Int) {
    // The 8dp vertical padding spaces consecutive info rows apart.
    Row(modifier = Modifier.padding(vertical = 8.dp)) {
        // The icon is a fixed 24dp box. ContentScale.Inside scales a larger drawable down to fit
        // but never scales a smaller one up.
        Image(
            painter = painterResource(id = iconId),
            contentDescription = null,
            modifier = Modifier.size(size = 24.dp),
            contentScale = ContentScale.Inside
        )

        // The 16dp start padding separates the text column from the icon.
        Column(modifier = Modifier.padding(start = 16.dp)) {
            // The title is uppercased with the device's default locale, so casing follows that
            // locale's rules.
            Text(
                text = stringResource(id = titleId).uppercase(Locale.getDefault()),
                style = MaterialTheme.typography.subtitle2
            )

            // The message is shown without case changes, 4dp below the title.
            Text(
                text = stringResource(id = messageId),
                style = MaterialTheme.typography.body1,
                modifier = Modifier.padding(top = 4.dp)
            )
        }
    }
}
