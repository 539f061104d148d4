/*
 * Builds three parts of a run's detail screen: a header whose text field edits a local draft of
 * the run's name, a summary card with the run's date, optional ranking and the large run card, and
 * a footer with two action buttons. Apart from the header's draft, all state stays with the
 * caller, which gets edits and clicks through the lambdas. A rename reaches the caller only when
 * the check mark is tapped, and it arrives trimmed.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.config2.RunSessionData
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.BackButton
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/** The run's own name, else the generic activity title (as the run history's cards name it). */
fun RunSessionData.getRunSessionDetailScreenRunName(context: Context): String =
    runSession.run.title ?: context.getString(R.string.run_activity_title)

/** Close, the run's name (editable, saved with the check mark) and the options menu. */
@Composable
fun RunSessionDetailHeader(
    runName: String,
    onShowOptions: () -> Unit,
    onClose: () -> Unit,
    onEditRunNameChanged: (String) -> Unit,
    isClosable: Boolean,
) {
    // The draft is keyed on runName. When the caller passes a new name, for example after a save,
    // the draft resets to it. Without the key, the field would keep the old draft across that
    // change.
    var name by remember(runName) { mutableStateOf(runName) }
    Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        if (isClosable) BackButton(onClick = onClose)
        TextField(value = name, onValueChange = { name = it }, modifier = Modifier.weight(1f), singleLine = true)
        // The check mark shows only when the draft differs from runName and is not blank. For
        // runName "Morning" and draft " Evening ", it shows and reports "Evening". A draft of "
        // " or "Morning" hides it. A draft that differs only by spaces, such as "Morning ", still
        // shows it and reports "Morning".
        if (name != runName && name.isNotBlank()) {
            IconButton(onClick = { onEditRunNameChanged(name.trim()) }) { Icon(Icons.Default.Check, contentDescription = null) }
        }
        IconButton(onClick = onShowOptions) { Icon(Icons.Default.MoreVert, contentDescription = null) }
    }
}

/** Date, ranking among the participants when there is one, and the run's card with its map and figures. */
@Composable
fun RunSessionSummaryCard(
    runSessionData: RunSessionData,
    ranking: Int?,
    totalParticipants: Int,
    currentZonedDateTime: ZonedDateTime,
) {
    // A missing start time falls back to the time the caller passes, so the date line has a value
    // to format.
    val start = runSessionData.runSession.result.startDateTime ?: currentZonedDateTime
    Column(Modifier.fillMaxWidth()) {
        // The pattern gives a short month name in the default locale, the day without padding and
        // a four-digit year.
        Text(
            text = start.format(DateTimeFormatter.ofPattern("MMM d, yyyy")),
            style = MaterialTheme.typography.subtitle2,
            modifier = Modifier.padding(horizontal = 24.dp),
        )
        // The ranking line is left out when ranking is null. Otherwise both numbers are shown as
        // given, so 12 of 340 reads "12 / 340".
        if (ranking != null) {
            Text(text = "$ranking / $totalParticipants", style = MaterialTheme.typography.h6, modifier = Modifier.padding(horizontal = 24.dp))
        }
        // isMetric is fixed to true here and the click handler is empty, so the card only displays
        // the run on this screen.
        RunSessionBigItem(runSessionData = runSessionData, isMetric = true, onRunSessionClicked = {})
    }
}

/** Capture the moment with the lens camera, and share the run. */
@Composable
fun RunSessionDetailFooter(
    onCaptureTheMomentClicked: () -> Unit,
    onShareRunClicked: () -> Unit,
) {
    // Both buttons take the full width, and the second is pushed down by 12 dp of top padding.
    Column(Modifier.fillMaxWidth().padding(24.dp)) {
        ActionButton(modifier = Modifier.fillMaxWidth(), text = stringResource(R.string.capture_the_moment_button), onClick = onCaptureTheMomentClicked)
        ActionButton(modifier = Modifier.fillMaxWidth().padding(top = 12.dp), text = stringResource(R.string.share_run), onClick = onShareRunClicked)
    }
}
