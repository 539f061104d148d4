/*
 * Renders the scrollable body of a directions sheet as a composable lambda over a ColumnScope, a
 * Composer and change flags. The showDirections state, read on every run, picks between a
 * starting-point block and a plain subtitle text. The starting-point row labels the first entry of
 * points, and its action goes to onDirectionsClick or, when that is null, to openInGoogleMaps with
 * the stored context.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import android.content.Context

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.google.android.gms.maps.model.LatLng
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.ui.common.AppText

import java.util.Locale

internal class DirectionsSheetContent(
    private val scrollState: ScrollState,
    private val title: String?,
    private val points: List<LatLng>,
    private val subtitle: String?,
    private val showDirections: MutableState<Boolean>,
    private val onDirectionsClick: (() -> Unit)?,
    private val context: Context,
) : Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * The body runs unless the bits of changed masked by 0x51 equal exactly 0x10 while the
     * composer is skipping.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Skips recomposition when nothing has changed.
        if ((changed and 0x51) != 0x10 || !composer.skipping) {
            Column(
                modifier = c1_2.f(Modifier).verticalScroll(scrollState).padding(bottom = 24.dp)
            ) {
                if (showDirections.value) {
                    Text(
                        text = stringResource(R.string.new_meetup_starting_point).uppercase(Locale.getDefault()),
                        modifier = Modifier.padding(horizontal = 24.dp),
                        style = MaterialTheme.typography.c,
                    )
                    Spacer(c1_2.g(Modifier, 16f))
                    // Without a title the label is the first point's latitude and longitude joined
                    // by a semicolon, so (47.8, 13.0) gives "47.8;13.0", and an empty points list
                    // gives "null;null".
                    RegistrationDataRow(
                        u.m_2.a(),
                        title ?: "${points.firstOrNull()?.latitude};${points.firstOrNull()?.longitude}",
                        stringResource(R.string.get_directions),
                        {
                            // An empty points list makes the click do nothing. Because invoke()
                            // returns Unit, the elvis branch runs only when onDirectionsClick is
                            // null, so a supplied callback replaces the Google Maps call.
                            points.firstOrNull()?.let { origin ->
                                onDirectionsClick?.invoke() ?: openInGoogleMaps(context, origin)
                            }
                        },
                    )
                } else {
                    // A null subtitle still renders, as empty text.
                    AppText(
                        text = subtitle ?: "",
                        modifier = Modifier.padding(horizontal = 24.dp),
                        style = MaterialTheme.typography.i,
                    )
                }
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
