/*
 * Builds the Compose screen that shows one run event's details, plus a Context helper that opens a
 * coordinate in a maps app. RunEventDetailScreen stacks a scrolling column made of
 * EventPhotoHeader, several RegistrationDataRow entries, an optional markdown description, a
 * static map and EventSponsors, and lays a register or switch-location button over its bottom
 * edge. The screen keeps no state of its own apart from remembered scroll, camera, marker and
 * interaction sources. Each user action leaves through a callback parameter or through an Intent
 * started from the local Context. GlobalConfig builds the image URLs and may be null.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.registration.modules

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Visibility
import coil.compose.rememberImagePainter
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import com.rendaro.wingsforlifeworldrun.domain.model.CurrentEvent
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.event.EventSponsor
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActivityLauncher
import com.rendaro.wingsforlifeworldrun.view.ui.common.BackButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.FeedFormatter
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBox
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBoxIconButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.eventLocationToLatLng
import com.rendaro.wingsforlifeworldrun.view.ui.common.formatIsoDateTime
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors
import com.rendaro.wingsforlifeworldrun.view.StringResources
import dev.jeziellago.compose.markdowntext.MarkdownText
import java.util.Locale

@Composable
fun EventPhotoHeader(config: GlobalConfig?, blockedCountryFlags: List<String>, runEventData: CurrentEvent) {
    // Converts the screen width from dp to pixels so that the requested image size matches the
    // pixels actually drawn. For example, 1080 px divided by 1.7857143 gives about 604.8, which
    // toInt truncates to 604.
    val width = with(LocalDensity.current) { LocalConfiguration.current.screenWidthDp.dp.toPx() }
    val height = width / 1.7857143f // height matching the header's aspect ratio
    Box {
        // If config is null, or eventImageUrl returns null or a blank string, a flat placeholder
        // colour is painted instead, so the header keeps its size either way.
        Image(
            painter = config?.eventImageUrl(width.toInt(), height.toInt(), runEventData.event.image.id)
                ?.takeIf { it.isNotBlank() }
                ?.let { imageUrl -> rememberImagePainter(imageUrl) }
                ?: ColorPainter(AppColors.imagePlaceholder()),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.7857143f)
                .background(AppColors.imagePlaceholder()),
            contentScale = ContentScale.Fit
        )
        // This box has the same width and aspect ratio as the image and a black fill at 30% alpha,
        // so it darkens the whole image beneath the bottom-start title.
        Box (
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.7857143f)
                .background(Color.Black.copy(alpha = 0.3f))
        )
        Column (
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = 28.dp, bottom = 24.dp)
        ) {
            val locStr = if (!runEventData.event.hasLocation) {
                stringResource(StringResources.noLocationHeader).uppercase(Locale.getDefault())
            } else {
                val countryCode = FeedFormatter.countryFlag(runEventData.event.location.countryCode, blockedCountryFlags)
                (countryCode?.let { String.format("%s  %s", countryCode, runEventData.title) } ?: runEventData.title).uppercase(Locale.getDefault())
            }
            Text(
                text = locStr,
                style = MaterialTheme.typography.h3.copy(AppColors.background())
            )
            Surface(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(top = 12.dp),
                shape = RoundedCornerShape(4.dp),
                color = AppColors.accent()
            ) {

            }
        }

    }
}

@Composable
fun EventSponsors(config: GlobalConfig?, sponsors: List<EventSponsor>, onSponsorClicked: (url: String) -> Unit) {
    // heightIn caps the row at 65 dp, and Fit scaling keeps each logo's proportions inside that
    // cap.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = 65.dp)
            .padding(start = 24.dp, end = 24.dp, bottom = 24.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // The 16 dp spacer goes only before the second and later logos, so a single sponsor gets
        // no extra gap. SpaceEvenly still spreads the spacers and logos across the row.
        sponsors.forEachIndexed { index, sponsor ->
            if (index > 0)
                Spacer(modifier = Modifier.width(16.dp))
            // clickable without ripple indication
            val modifier = Modifier.composed {
                // The interaction source is remembered inside composed, so each logo gets its own.
                // Passing null as the indication turns off the press ripple.
                clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                    // A sponsor without a url still takes taps, but nothing reaches
                    // onSponsorClicked.
                    sponsor.url?.let { url -> onSponsorClicked(url) }
                }
            }
            // The URL is empty when the logo has no id or config is null.
            val url = sponsor.logo.id?.let { config?.sponsorLogoUrl(it) } ?: ""
            Image(
                painter = rememberImagePainter(url),
                contentDescription = null,
                modifier = modifier,
                contentScale = ContentScale.Fit
            )
        }
    }
}

@Composable
fun RegistrationDataRow(
    iconVector: ImageVector,
    data: String,
    subtitle: String? = null,
    onButtonClicked: (() -> Unit)? = null,
) {

    // ConstraintLayout puts the icon at the top start, the text beside it, and the optional button
    // under the text.
    ConstraintLayout(
        modifier = Modifier
            .padding(horizontal = 24.dp)
    ) {
        // Each ref names one of the three children so their constraints can point at one another.
        val (icon, text, button) = createRefs()

        Icon(
            imageVector = iconVector,
            contentDescription = null,
            modifier = Modifier.constrainAs(icon) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
            tint = AppColors.iconTint()
        )

        Text(
            text = data,
            modifier = Modifier.constrainAs(text) {
                top.linkTo(icon.top, margin = 4.dp)
                start.linkTo(icon.end, margin = 16.dp)
                // An empty data string makes the text Gone instead of leaving an empty line next
                // to the icon.
                visibility = if (data.isEmpty()) Visibility.Gone else Visibility.Visible
            },
            style = MaterialTheme.typography.body1
        )
        // The start margin is 12 dp plus 4 dp of horizontal content padding, which lines the
        // button label up with the data text's 16 dp margin.
        TextButton(
            onClick = { onButtonClicked?.invoke() },
            modifier = Modifier
                .heightIn(max = 28.dp)
                .constrainAs(button) {
                    // The button is centred vertically between the bottom of the text and the
                    // bottom of the layout.
                    linkTo(top = text.bottom, bottom = parent.bottom)
                    start.linkTo(icon.end, margin = 12.dp)
                    // The button is shown only when both a subtitle and a click callback are
                    // given. Either one alone keeps it Gone, so onClick's safe call never fires
                    // with a null callback on a visible button.
                    visibility = if (subtitle != null && onButtonClicked != null) Visibility.Visible else Visibility.Gone
                },
            contentPadding = PaddingValues(horizontal = 4.dp)
        ) {
            Text(
                text = subtitle?.uppercase(Locale.getDefault()) ?: "",
                style = MaterialTheme.typography.h4.copy(AppColors.accentText(), 15.sp),
            )
        }
    }
}

@Composable
fun RunEventDetailScreen(
    config: GlobalConfig?,
    blockedCountryFlags: List<String>,
    runEventData: CurrentEvent,
    registeredEventId: String?,
    registrationId: String?,
    onBackClicked: () -> Unit,
    onRegisterClicked: (entryId: String) -> Unit,
    onSwitchLocationClicked: (locId: String, fromEntryId: String) -> Unit,
    onSponsorClicked: (url: String) -> Unit,
    onMapClicked: (() -> Unit)? = null
) {
    // Captured here so the share action and the map overlay, which run later as click lambdas, can
    // start Intents.
    val context = LocalContext.current
    Column (
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background())
    ) {
        TopBox(
            title = stringResource(StringResources.eventDetailTitle).uppercase(Locale.getDefault()),
            trailing = {
                TopBoxIconButton(androidx.compose.material.icons.outlined.q.a(Icons.Outlined)) {
                    // The shared text is the event name, a blank line, then the event URL.
                    ActivityLauncher.share(context, "${runEventData.event.name}\n\n${runEventData.event.url}")
                }
            },
            leading = {
                BackButton(onClick = onBackClicked)
            }
        )
        // The Box lets the bottom button sit on top of the scrolling column instead of following
        // it in the flow.
        Box(modifier = Modifier.fillMaxSize()) {
            Column (
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
            ) {
                EventPhotoHeader(config, blockedCountryFlags, runEventData)
                Spacer(Modifier.height(24.dp))

                RegistrationDataRow(
                    androidx.compose.material.icons.outlined.k.a(Icons.Outlined),
                    formatIsoDateTime(runEventData.event.localStartDateTime)
                )
                // With a location, the row shows the address, or the location name if there is no
                // address; if both are null the row and its spacer are skipped. Without a
                // location, the fixed no-location label is always shown.
                val registeredBib = if (runEventData.event.hasLocation)
                    runEventData.address ?: runEventData.locationName
                else
                    stringResource(StringResources.noLocationLabel)

                registeredBib?.let { bib ->
                    Spacer(Modifier.height(16.dp))
                    // The show-on-map subtitle is kept only when a map callback exists and the
                    // event has a location. RegistrationDataRow then shows the button only if that
                    // subtitle survives.
                    RegistrationDataRow(
                        androidx.compose.material.icons.outlined.m.a(Icons.Outlined),
                        bib,
                        stringResource(StringResources.showOnMap).takeIf { onMapClicked != null && runEventData.event.hasLocation },
                        onMapClicked
                    )
                }
                // The comparison with true treats a null showInfoNote the same as false.
                if (runEventData.event.showInfoNote == true) {
                    Spacer(Modifier.height(16.dp))
                    RegistrationDataRow(
                        androidx.compose.material.icons.outlined.a.a(Icons.Outlined),
                        stringResource(StringResources.infoNote)
                    )
                }
                // A blank description skips both 32 dp spacers, so no empty gap is left.
                if (runEventData.event.description.isNotBlank()) {
                    Spacer(Modifier.height(32.dp))
                    MarkdownText(
                        markdown = runEventData.event.description,
                        modifier = Modifier.padding(horizontal = 24.dp),
                        style = MaterialTheme.typography.body1
                    )
                    Spacer(Modifier.height(32.dp))
                }

                // The map block appears only when eventLocationToLatLng yields coordinates; a null
                // result skips the map and its trailing spacer.
                eventLocationToLatLng(runEventData.event.location)?.let { latLng ->
                    Box (modifier = Modifier.fillMaxWidth().aspectRatio(0.96153843f)){
                        // The initializer runs only when the state is first created, so the camera
                        // starts centred on the event at zoom 16. A later change of latLng in the
                        // same composition does not move it.
                        val cameraPositionState = rememberCameraPositionState {
                            position = CameraPosition.fromLatLngZoom(latLng, 16f)
                        }

                        // Every gesture and the zoom and location buttons are turned off, so the
                        // map only shows the point and cannot be moved.
                        GoogleMap(
                            modifier = Modifier.fillMaxSize(),
                            cameraPositionState = cameraPositionState,
                            uiSettings = MapUiSettings(
                                myLocationButtonEnabled = false,
                                rotationGesturesEnabled = false,
                                scrollGesturesEnabled = false,
                                tiltGesturesEnabled = false,
                                zoomControlsEnabled = false,
                                zoomGesturesEnabled = false
                            )
                        ) {
                            // The marker is drawn but its click lambda returns false. The overlay
                            // below is placed after the map, so it draws on top and takes taps
                            // over the whole map area.
                            Marker(
                                state = rememberMarkerState(position = latLng),
                                onClick = { false }
                            )
                        }
                        // transparent overlay that opens the location in the maps app, without ripple indication
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .composed {
                                    // Uses the same zoom as the camera, so the maps app opens at
                                    // the scale the preview shows.
                                    clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                                        context.openInMaps(latLng, 16f)
                                    }
                                }
                        )
                    }
                    Spacer(Modifier.height(24.dp))
                }

                runEventData.sponsors?.let { sponsors ->
                    EventSponsors(config, sponsors, onSponsorClicked)
                }
                // When the button is going to be shown, this 96 dp spacer lets the last content
                // scroll above the overlaid button. The condition matches the button's own
                // condition.
                if ((runEventData.event.registration.isOpen) && (runEventData.event.id != registeredEventId))
                    Spacer(Modifier.height(96.dp))
            }
            // The button is hidden when registration is closed or when this event is the one
            // already registered.
            if ((runEventData.event.registration.isOpen) && (runEventData.event.id != registeredEventId)) {
                Box(modifier = Modifier
                    .padding(start = 24.dp, end = 24.dp, bottom = 32.dp)
                    .align(alignment = Alignment.BottomCenter)
                ) {
                    // A non-null registeredEventId switches the colours and label to the
                    // switch-location variant. The switch callback fires only if registrationId is
                    // also non-null; otherwise the tap goes to onRegisterClicked with the
                    // registration's entry id.
                    ActionButton(
                        modifier = Modifier.fillMaxWidth(),
                        colors = ButtonDefaults.buttonColors(
                            if (registeredEventId != null) AppColors.accent() else AppColors.buttonBackground()
                        ),
                        textColor = if (registeredEventId != null) AppColors.accentText() else AppColors.buttonText(),
                        text = stringResource(
                            if (registeredEventId != null) StringResources.switchLocation else StringResources.register
                        ),
                        onClick = {
                            if (registeredEventId != null && registrationId != null)
                                onSwitchLocationClicked(runEventData.event.id, registrationId)
                            else
                                onRegisterClicked(runEventData.event.registration.entryId)
                        }
                    )
                }
            }
        }
    }
}

/**
 * The return value is null when no activity on the device resolves the Intent for the named maps
 * package, and Unit once startActivity has been called. Callers can use this to tell whether
 * anything was launched.
 */
fun Context.openInMaps(latLng: LatLng, zoom: Float): Unit? {
    // With the 0,0 centre and the q parameter, the point goes in as a query. For example, 48.2 and
    // 16.37 at zoom 16f give "geo:0,0?q=48.2,16.37&z=16.0".
    val uriString = "geo:0,0?q=${latLng.latitude},${latLng.longitude}&z=$zoom"
    val gmIntentUri = Uri.parse(uriString)
    val mapIntent = Intent(Intent.ACTION_VIEW, gmIntentUri).apply {
        // setPackage limits the Intent to that one app. If it is not installed, resolveActivity
        // returns null and takeIf drops the Intent.
        setPackage("com.google.android.apps.maps")
    }.takeIf { it.resolveActivity(packageManager) != null }
    return mapIntent?.let { startActivity(mapIntent) }
}
