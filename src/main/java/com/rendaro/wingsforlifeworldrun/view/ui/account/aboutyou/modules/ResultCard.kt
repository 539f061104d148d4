/*
 * Draws the personal race result card, which has a heading, the distance with a localized unit,
 * and a row showing duration and pace above an optional button. Each value is formatted from the
 * RaceResult on composition. When the result is null, or the formatter returns an empty or blank
 * string, the unknown string resource is shown instead. Passing null for onClick leaves out the
 * button, so the card then ends with the spacer.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.aboutyou.modules

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rendaro.wingsforlifeworldrun.domain.util.FileUtils
import com.rendaro.wingsforlifeworldrun.domain.util.TimeFormatUtils
import com.rendaro.wingsforlifeworldrun.model.race.RaceResult
import com.rendaro.wingsforlifeworldrun.view.StringResources
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors
import com.rendaro.wingsforlifeworldrun.view.theme.AppTypography
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.getLocalizedStringByFlag
import com.rendaro.wingsforlifeworldrun.view.ui.common.formatLocalizedString
import com.rendaro.wingsforlifeworldrun.view.ui.common.subView
import com.rendaro.wingsforlifeworldrun.view.ui.common.SelfAdjustableSingleLineText
import com.rendaro.wingsforlifeworldrun.view.ui.common.TextWithUnit

import java.util.Locale

/**
 * The card keeps no state of its own. isImperial goes to both formatters and to the unit and pace
 * labels, so all of them switch unit systems together.
 */
@Composable
fun ResultCard(
    result: RaceResult?,
    isImperial: Boolean,
    onClick: (() -> Unit)?
) {
    // Despite its name, this holds the formatted race time; a null result or time, or an empty
    // formatted string, falls back to the unknown placeholder.
    val distance = result?.time?.let { TimeFormatUtils.formatDuration(it.toLong()) }?.ifEmpty { null } ?: run {
        stringResource(id = StringResources.unknown)
    }
    // Blank formatted values fall back to the placeholder text
    val distanceUnit: String = result?.let { FileUtils.formatDistance(it.distance.toInt(), isImperial) }
        ?.takeIf { !it.isBlank() } ?: stringResource(id = StringResources.unknown)
    // This holds the FileUtils.formatPace output, despite its name. The distance is converted with
    // toInt() first, so any fractional part is dropped before formatting.
    val elapsedTime: String = result?.let { FileUtils.formatPace(it.distance.toInt(), it.time, isImperial) }
        ?.takeIf { !it.isBlank() } ?: stringResource(id = StringResources.unknown)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.cardBackground())
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The heading is uppercased with the device's default locale, so that locale's casing
        // rules apply.
        SelfAdjustableSingleLineText(
            text = stringResource(id = StringResources.personal_result).uppercase(Locale.getDefault()),
            modifier = Modifier
                .padding(bottom = 18.dp),
            style = MaterialTheme.typography.h3.copy(color = AppColors.accent())
        )

        //NOTE: Distance with unit
        TextWithUnit(
            Modifier.padding(bottom = 18.dp),
            distanceUnit,
            getLocalizedStringByFlag(isImperial),
            AppColors.primaryText(),
            AppTypography.typography().overline,
            AppColors.primaryText()
        )

        // Both subViews get weight 1F, so duration and pace each take half of the row width.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            subView(
                title = stringResource(id = StringResources.duration),
                modifier = Modifier
                    .weight(1F),
                value = distance,
                valueFontSize = 24.sp,
                fontSize = 14.sp,
                isBold = false,
                isCentered = false
            )

            // The title gets the same isImperial flag as formatPace, so the label and the value
            // are built for one unit system.
            subView(
                title = stringResource(id = StringResources.pace).formatLocalizedString(isImperial),
                modifier = Modifier
                    .weight(1F),
                value = elapsedTime,
                valueFontSize = 24.sp,
                fontSize = 14.sp,
                isBold = false,
                isCentered = false
            )

        }

        // The spacer is added even when no button follows, so 32 dp of space always ends the
        // values.
        Spacer(modifier = Modifier.height(32.dp))

        // A null onClick skips the button entirely. Inside the let block, onClick is smart-cast to
        // non-null, so it can be invoked directly.
        onClick?.let {
            ActionButton(
                modifier = Modifier
                    .fillMaxWidth(),
                buttonColor = ButtonDefaults.buttonColors(
                    backgroundColor = AppColors.accent()
                ),
                title = stringResource(id = StringResources.view_den_in_seasonstat),
                action = {
                    onClick.invoke()
                }
            )
        }

    }
}
