package com.rendaro.wingsforlifeworldrun.view.ui.report.modules

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.BackButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.TextAreaField
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBoxWithText
import java.util.Locale

/**
 * Body of the report screen: a header with a back button, a title, a text area and a submit button.
 * The focus requester and the report text are kept across recompositions; the text area takes focus
 * once the screen is shown.
 */
@Composable
fun WriteReportScreenContent(isSubmitting: Boolean, onSubmit: (String) -> Unit, onBack: () -> Unit) {
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    // The report text starts empty and is kept across recompositions.
    val reportText = remember { mutableStateOf("") }

    Column(modifier = Modifier.fillMaxSize().background(AppColors.screenBackground)) {
        TopBoxWithText(
            isCompact = true,
            titleText = stringResource(R.string.report_header).uppercase(Locale.getDefault()),
            startContent = { BackButton { onBack() } },
            actionContent = {}
        )
        Column(modifier = Modifier.padding(horizontal = 24.dp)) {
            Text(
                text = stringResource(R.string.report_title).uppercase(Locale.getDefault()),
                modifier = Modifier.padding(top = 48.dp, bottom = 8.dp),
                style = MaterialTheme.typography.h6
            )
            TextAreaField(
                requester = focusRequester,
                value = reportText.value,
                placeholder = stringResource(R.string.reporting_sharedetails),
                onValueChange = { reportText.value = it },
                onComplete = { focusManager.clearFocus(false) }
            )
            Spacer(modifier = Modifier.height(32.dp))
            // Submit is enabled only when the text has a non-whitespace character; the click reads
            // the text at click time.
            ActionButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.submit_button),
                enabled = reportText.value.isNotBlank(),
                isLoading = isSubmitting,
                onClick = { onSubmit(reportText.value) }
            )
        }
    }
    // Requests focus for the text field once the screen is shown.
    LaunchedEffect(focusRequester) { focusRequester.requestFocus() }
}
