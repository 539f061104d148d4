package com.rendaro.wingsforlifeworldrun.view.ui.postrun.modules

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.ui.postrun.PostRunData
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The name shown for the run: the saved one, else the default training-run name. */
internal fun PostRunData.runName(context: Context): String =
    runName ?: context.getString(R.string.training_run_default_name).trim().uppercase(Locale.getDefault())

/** Only a training run can be shared from the sheet and deleted; a race result stays. */
internal val PostRunData.showShareAndDeleteOption: Boolean
    get() = config.isTrainingRun

/**
 * The result of the run that just ended; the top bar's menu opens the options [sheetState] holds.
 * Continue saves a training run, and leaves a race result.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ResultsScreenContent(
    scope: CoroutineScope,
    data: PostRunData,
    runName: String,
    sheetState: ModalBottomSheetState,
    onShareRunClicked: () -> Unit,
    onSaveRunCheckMarkClicked: (String) -> Unit,
    onSaveRunButtonClicked: () -> Unit,
    onCaptureTheMomentClicked: () -> Unit,
    onContinueClicked: () -> Unit
) {
    val context = LocalContext.current
    // A training run is local; a race result needs the network for the lens.
    val isInternetConnectedOrLocalRun = data.config.isTrainingRun || remember {
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetwork != null
    }
    RunResultContent(
        isTrainingRun = data.config.isTrainingRun,
        isMetric = data.config.isDistanceInKm,
        startZonedDateTime = data.raceResult?.startTime ?: data.config.currentZonedDateTime,
        distance = data.raceResult?.distance?.roundToInt(),
        resultDistance = null,
        time = data.raceResult?.durationInSeconds,
        runName = runName,
        runWaypoints = data.runTrack,
        minYear = null,
        actionTopBarContent = {
            IconButton(onClick = { scope.launch { sheetState.show() } }) {
                Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
            }
        },
        isInternetConnectedOrLocalRun = isInternetConnectedOrLocalRun,
        onCaptureTheMomentClicked = onCaptureTheMomentClicked,
        onContinueClicked = if (data.config.isTrainingRun) onSaveRunButtonClicked else onContinueClicked,
        onSaveRunClicked = onSaveRunCheckMarkClicked,
        onShareRunClicked = onShareRunClicked
    )
}
