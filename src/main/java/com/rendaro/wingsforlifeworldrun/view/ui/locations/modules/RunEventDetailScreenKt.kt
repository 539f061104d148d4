/*
 * Renders a run event's detail page in Jetpack Compose, and a full-screen track map that opens in
 * a bottom sheet. RunEventDetailScreen holds the screen flags and builds a scrolling column: photo
 * header, location row, register button, participant avatars and an inline track map. Tapping the
 * inline map, or its expand button, sets showTrackMapBottomSheet, which composes
 * RunEventTrackMapBottomSheetScreen with the same track points. RunEventTrackMap serves both
 * places and changes its gestures, corner button and tap handling on isFullScreen.
 * Context.openInGoogleMaps hands a single point to an external maps app, from the marker and from
 * the sheet's details button.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.constraintlayout.compose.ConstraintLayout

import coil.compose.AsyncImage

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.Polyline
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.event.RunEventType
import com.rendaro.wingsforlifeworldrun.view.theme.WflFlagship
import com.rendaro.wingsforlifeworldrun.view.theme.WflNeutral400
import com.rendaro.wingsforlifeworldrun.view.theme.WflNeutral700
import com.rendaro.wingsforlifeworldrun.view.theme.WflNeutral800
import com.rendaro.wingsforlifeworldrun.view.ui.common.BackButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.LoadingOverlay
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBoxWithText
import com.rendaro.wingsforlifeworldrun.view.ui.common.getFlag

import java.util.Locale

import kotlinx.coroutines.launch

/**
 * Lower bound for a measured map height in RunEventTrackMap; a smaller measured height is raised
 * to this value.
 */
private val minMapHeight = 150.dp
/**
 * Height of the sheet that stays visible while it is partially expanded, so the map fills the rest
 * of the screen.
 */
private val sheetPeekHeight = 165.dp

/**
 * Composes the event page from runEventData and reports every user action through the callbacks;
 * the only state it owns is which sheet is open. isLoading only toggles the overlay drawn on top
 * of the content, so the content stays composed while loading.
 */
@Composable
fun RunEventDetailScreen(
    config: GlobalConfig?,
    isSignedIn: Boolean?,
    blockedCountryFlags: List<String>,
    runEventData: RunEventData,
    eventId: String?,
    eventName: String?,
    onBackClicked: () -> Unit,
    onRegisterClicked: (RunEventData) -> Unit,
    onSwitchLocationClicked: (eventId: String?, eventName: String?) -> Unit,
    onPartnerViewed: (String) -> Unit,
    onPartnerClicked: (String) -> Unit,
    onClose: (() -> Unit)?,
    onViewAllParticipantsClicked: () -> Unit,
    isLoading: Boolean,
) {
    // Captured during composition because the sheet's onClick lambda runs outside composition and
    // cannot read LocalContext there.
    val context = LocalContext.current
    var shouldShowFooter by rememberSaveable { mutableStateOf(true) }
    // Held with remember rather than rememberSaveable, so the map sheet starts closed again after
    // the activity is recreated.
    var showTrackMapBottomSheet by remember { mutableStateOf(false) }
    var showTermsBottomSheet by remember { mutableStateOf(false) }
    var showParticipantsBottomSheet by remember { mutableStateOf(false) }

    val detail = runEventData.event

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(WflNeutral800)
    ) {
        // Flagship runs get their own title string; every other event type shares the second one.
        val titleRes = when (detail.eventType) {
            RunEventType.FlagshipRun -> R.string.account_registration_not_registered_native_mobile__title_1_flagship
            else -> R.string.account_registration_not_registered_native_mobile__title_1_iar
        }

        // The "registration open" label in the action slot is shown only for flagship runs; other
        // types leave that slot empty.
        TopBoxWithText(
            titleText = stringResource(id = titleRes).uppercase(Locale.getDefault()),
            startContent = { BackButton(onClick = onBackClicked) },
            actionContent = {
                if (detail.eventType == RunEventType.FlagshipRun) {
                    Text(
                        text = stringResource(id = R.string.event_detail_screen__registration_open),
                        modifier = Modifier.padding(start = 16.dp, top = 12.dp)
                    )
                }
            },
        )

        // The content scrolls under the loading overlay; a close icon is shown only when onClose
        // is provided.
        Box(modifier = Modifier.fillMaxSize()) {
            // Only this inner column scrolls; the top bar above stays fixed.
            Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                if (onClose != null) {
                    IconButton(onClick = onClose) {
                        Icon(imageVector = Icons.Default.Close, contentDescription = null)
                    }
                }

                // PHOTO HEADER
                EventPhotoHeader(
                    config = config,
                    blockedCountryFlags = blockedCountryFlags,
                    runEventData = runEventData
                )

                // REGISTRATION SUMMARY ROWS
                RegistrationDataRow(
                    iconVector = Icons.Default.LocationOn,
                    data = detail.location.description.orEmpty().uppercase(Locale.getDefault()),
                    onClick = if (
                        detail.eventType != RunEventType.IndividualAppRun &&
                        isSignedIn != true
                    ) {
                        {
                            // Offered only when the event is not an IndividualAppRun and
                            // isSignedIn is false or null; in every other case onClick is null and
                            // RegistrationDataRow makes the row non-clickable.
                            onSwitchLocationClicked(eventId, eventName)
                        }
                    } else {
                        null
                    }
                )

                // REGISTER BUTTON
                Button(
                    onClick = { onRegisterClicked(runEventData) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                ) {
                    // The button always passes the whole runEventData, whatever the event type or
                    // sign-in state.
                    Text(
                        text = stringResource(id = R.string.account_registration_not_registered_native_mobile__button_label)
                            .uppercase(Locale.getDefault())
                    )
                }

                // PARTICIPANTS: up to three avatars, half overlapping, and the count; a tap opens the
                // whole list. Flagship runs and events without participants show none.
                val participants = runEventData.participants.orEmpty()
                if (participants.isNotEmpty() && detail.eventType != RunEventType.FlagshipRun) {
                    // Avatar images are requested at their on-screen pixel size; for example, at
                    // density 2.0 the 24dp size becomes 48 px for both width and height.
                    val avatarPx = with(LocalDensity.current) { 24.dp.toPx().toInt() }
                    Button(
                        onClick = onViewAllParticipantsClicked,
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                        shape = RoundedCornerShape(25),
                        contentPadding = PaddingValues(start = 8.dp, end = 12.dp),
                    ) {
                        Box {
                            // Participants with no user or no avatar are dropped before take(3),
                            // so fewer than three avatars can show even for a long list. Each
                            // avatar starts 12dp (half its 24dp size) after the previous one, at
                            // 0, 12 and 24dp, and later ones draw on top. A null avatar path is
                            // passed to buildFitUrl as an empty string.
                            participants.mapNotNull { it.user?.avatar }.take(3).forEachIndexed { index, avatar ->
                                AsyncImage(
                                    model = config?.buildFitUrl(avatarPx, avatarPx, avatar.path ?: ""),
                                    contentDescription = null,
                                    modifier = Modifier.padding(start = (12 * index).dp).clip(CircleShape).size(24.dp),
                                )
                            }
                        }
                        // The number comes from participantCount.count, not from the list size, so
                        // it can differ from the number of avatars shown.
                        Text(
                            text = stringResource(R.string.number_of_participants_2, detail.participantCount.count).uppercase(Locale.getDefault()),
                            modifier = Modifier.padding(start = 8.dp),
                        )
                    }
                }

                // RUN MAP SECTION
                runEventData.track?.let { trackPoints ->
                    RunEventTrackMap(
                        points = trackPoints,
                        type = detail.eventType,
                        isFullScreen = false,
                        onBack = { showTrackMapBottomSheet = true },
                        isSelected = false,
                    )
                }
            }
            // Placed after the scrolling column in the same Box, so it draws over the content.
            LoadingOverlay(isLoading)
        }
    }

    // The sheet flag is only set from the inline map's callbacks, and that map is composed only
    // when the track is non-null, so the `!!` relies on the track staying non-null while the
    // sheet is open.
    if (showTrackMapBottomSheet) {
        // The details button takes the first track point, which is also where the map's marker and
        // initial camera sit.
        RunEventTrackMapBottomSheetScreen(
            title = detail.location.description.orEmpty(),
            points = runEventData.track!!,
            subtitle = runEventData.storyContentData?.getEventMapSection()?.description,
            eventType = detail.eventType,
            onClick = {
                runEventData.track?.firstOrNull()?.let { context.openInGoogleMaps(it) }
            },
            onDismiss = {
                showTrackMapBottomSheet = false
            }
        )
    }
}

/**
 * Shows an icon with one or two lines of text beside it. When onClick is non-null, only the text
 * column becomes clickable; the icon never is.
 */
@Composable
fun RegistrationDataRow(
    iconVector: ImageVector,
    data: String,
    subtitle: String? = null,
    onClick: (() -> Unit)? = null
) {
    ConstraintLayout(
        modifier = Modifier.padding(horizontal = 24.dp)
    ) {
        // Two references: one anchors the icon to the parent's top-start, and the other places the
        // text column after it.
        val (icon, texts) = createRefs()

        Icon(
            imageVector = iconVector,
            contentDescription = null,
            modifier = Modifier.constrainAs(icon) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
            }
        )

        Column(
            modifier = Modifier
                .constrainAs(texts) {
                    // The text column sits 12dp after the icon's end and is top-aligned with the
                    // parent, not vertically centred on the icon.
                    start.linkTo(icon.end, margin = 12.dp)
                    top.linkTo(parent.top)
                }
                .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
        ) {
            Text(text = data)
            // Without a subtitle the column holds a single line.
            if (subtitle != null) {
                Text(text = subtitle)
            }
        }
    }
}

/**
 * Draws the event photo at a fixed 1.7857143 width-to-height ratio, adds a dark tint, and puts the
 * title and type tag at the bottom-left. The image URL asks for the screen's pixel size, so the
 * download matches the displayed width.
 */
@Composable
fun EventPhotoHeader(
    config: GlobalConfig?,
    blockedCountryFlags: List<String>,
    runEventData: RunEventData
) {
    val backgroundColor = WflNeutral700

    val density = LocalDensity.current
    // Uses the full screen width in dp, not the width of the parent layout.
    val screenWidth = LocalConfiguration.current.screenWidthDp
    val imageWidth = with(density) { screenWidth.dp.toPx() }
    // Same ratio as the aspectRatio modifiers below. For example, a 360dp screen at density 2
    // gives imageWidth 720 px and imageHeight 403.2, which toInt truncates to 403.
    val imageHeight = imageWidth / 1.7857143f

    Box {
        val detail = runEventData.event
        val imagePath = detail.headerImage.path
        // A null header path becomes "", and a blank URL is turned into a null model. The
        // background modifier and the error painter both use backgroundColor, so a missing or
        // failing image leaves a solid block of the same size.
        val imageUrl = config?.buildFitUrl(imageWidth.toInt(), imageHeight.toInt(), imagePath ?: "")
            ?.takeIf { it.isNotBlank() }
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.7857143f)
                .background(backgroundColor),
            error = ColorPainter(backgroundColor),
            contentScale = ContentScale.Crop
        )

        // Darkening overlay over the photo
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.7857143f)
                .background(Color.Black.copy(alpha = 0.3f))
        )

        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = 28.dp, bottom = 24.dp)
        ) {
            // IndividualAppRun events show a fixed prefix plus the localized "anywhere" string
            // instead of a location name and flag.
            val title = if (detail.eventType == RunEventType.IndividualAppRun) {
                "\ud83c\udf0e  " + stringResource(id = R.string.anywhere)
            } else {
                // When getFlag returns null, the display name appears alone; otherwise the flag
                // and name are joined by two spaces.
                val flag = detail.location.countryIso2.getFlag(blockedCountryFlags)
                val locationName = runEventData.displayName
                if (flag != null) "%s  %s".format(flag, locationName) else locationName
            }

            Text(
                text = title.uppercase(Locale.getDefault()),
                style = MaterialTheme.typography.h3.copy(color = WflNeutral800)
            )

            // Always rendered uppercase here; the tag picks its own colour and label from the
            // event type.
            RunTypeTagContent(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(top = 12.dp),
                runEventType = detail.eventType,
                isUppercase = true
            )
        }
    }
}

/**
 * Full-screen track map with a sheet that shows the title, an optional subtitle and an optional
 * details button. Map taps toggle isBottomNavVisible, which only changes the route line's width
 * from 8 to 12.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun RunEventTrackMapBottomSheetScreen(
    title: String,
    points: List<LatLng>,
    subtitle: String?,
    eventType: RunEventType,
    onClick: (() -> Unit)? = null,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Starts partially expanded, so only the 165dp peek of the sheet shows over the map.
    val sheetState = rememberStandardBottomSheetState(
        initialValue = SheetValue.PartiallyExpanded
    )
    val scrollState = rememberScrollState()

    // Local to this sheet, so the thicker route line resets each time the sheet is opened again.
    var isBottomNavVisible by remember {
        mutableStateOf(false)
    }

    // Back collapses an expanded sheet first, otherwise closes the screen
    BackHandler {
        // Runs in a coroutine because scrollTo and partialExpand are suspend functions. Scrolling
        // to 0 before collapsing means the peeked part shows the title rather than wherever the
        // content was scrolled.
        coroutineScope.launch {
            if (sheetState.currentValue == SheetValue.Expanded) {
                scrollState.scrollTo(0)
                sheetState.partialExpand()
            } else {
                // From the detail screen this clears showTrackMapBottomSheet, which removes the
                // whole sheet from composition.
                onDismiss.invoke()
            }
        }
    }

    // The empty sheetDragHandle lambda draws no handle; the sheet can still be dragged, and Back
    // collapses it.
    BottomSheetScaffold(
        sheetContent = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(scrollState)
                    .padding(16.dp)
            ) {
                Text(text = title)

                if (subtitle != null) {
                    Text(text = subtitle)
                }

                // The "view details" button appears only when onClick is supplied; the detail
                // screen always supplies one.
                if (onClick != null) {
                    TextButton(onClick = onClick) {
                        Text(text = stringResource(id = R.string.common_view_details))
                    }
                }
            }
        },
        modifier = Modifier.fillMaxSize(),
        scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = sheetState),
        sheetPeekHeight = sheetPeekHeight,
        sheetShape = RoundedCornerShape(
            topStart = 12.dp,
            topEnd = 12.dp
        ),
        sheetContainerColor = WflNeutral800,
        sheetShadowElevation = 12.dp,
        sheetDragHandle = {},
    ) {
        // Full-screen mode enables scroll and zoom gestures and routes the top-left close button
        // to onDismiss.
        RunEventTrackMap(
            points = points,
            type = eventType,
            isFullScreen = true,
            onBack = onDismiss,
            isSelected = isBottomNavVisible,
            onSelect = { isBottomNavVisible = !isBottomNavVisible },
        )
    }
}

/**
 * Coloured label for an event type: flagship runs get WflFlagship and a localized string. Every
 * other type shows runEventType.name on WflNeutral400, not a string resource.
 */
@Composable
fun RunTypeTagContent(
    modifier: Modifier = Modifier,
    runEventType: RunEventType,
    isUppercase: Boolean
) {
    val tagColor = if (runEventType == RunEventType.FlagshipRun) WflFlagship else WflNeutral400

    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        color = tagColor
    ) {
        val label = if (runEventType == RunEventType.FlagshipRun) {
            stringResource(id = R.string.common_view_flagship)
        } else {
            runEventType.name
        }
        Text(
            text = if (isUppercase) label.uppercase(Locale.getDefault()) else label,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
        )
    }
}

/**
 * Shared map for the inline preview and the full-screen sheet: draws the route as a polyline and
 * puts a marker on its first point. Inline, the map is static, and any tap or the expand button
 * calls onBack. Full screen, scroll and zoom are enabled, taps go to onSelect with the tapped
 * position, and the close button calls onBack.
 */
@Composable
private fun RunEventTrackMap(
    points: List<LatLng>,
    type: RunEventType,
    isFullScreen: Boolean,
    onBack: () -> Unit,
    isSelected: Boolean,
    onSelect: ((LatLng) -> Unit)? = null,
) {
    // Set on the GoogleMap's first size change and never reset, so the marker is added only after
    // the map has been laid out.
    var isMapLoaded by remember { mutableStateOf(false) }
    // Last measured pixel height of the outer Box; null until the first layout.
    var mapSize by remember { mutableStateOf<Int?>(null) }
    val density = LocalDensity.current
    // Measured map height, never smaller than minMapHeight
    val mapHeight by remember(mapSize) {
        mutableStateOf(
            mapSize?.let {
                max(with(density) { it.toDp() }, minMapHeight)
            }
        )
    }
    val context = LocalContext.current

    // Null for an empty track, which also leaves the camera at its default position and draws no
    // marker.
    val markerState = points.firstOrNull()?.let { rememberMarkerState(position = it) }
    // The initializer runs only when the camera state is first created, centring on the first
    // point at zoom 16; later changes to points do not move the camera.
    val cameraPositionState = rememberCameraPositionState {
        markerState?.let { position = CameraPosition.fromLatLngZoom(it.position, 16f) }
    }

    val baseModifier = if (isFullScreen) {
        Modifier.fillMaxSize()
    } else {
        Modifier.fillMaxWidth()
    }
    // Before measuring, the height comes from a 25:26 ratio; a 360dp-wide inline map is first
    // 374.4dp tall. After onSizeChanged reports that height, the map is pinned to it, with
    // minMapHeight as the floor.
    var mapModifier = mapHeight?.let {
        // Use exact height if available
        baseModifier.height(it)
    } ?: baseModifier.aspectRatio(25f / 26f)
    // Rounded corners apply only to the inline card; the full-screen map stays square-edged.
    if (!isFullScreen) {
        mapModifier = mapModifier.clip(RoundedCornerShape(12.dp))
    }

    // Feeds the measured height back into mapSize, which drives mapHeight and the next modifier
    // choice.
    Box(
        modifier = mapModifier.onSizeChanged { layout ->
            mapSize = layout.height
        }
    ) {
        // The maximum zoom of 16 equals the starting zoom, so the user can zoom out but never in
        // past the initial view.
        GoogleMap(
            modifier = Modifier
                .fillMaxSize()
                .onSizeChanged {
                    isMapLoaded = true
                },
            cameraPositionState = cameraPositionState,
            properties = MapProperties().copy(
                maxZoomPreference = 16f
            ),
            uiSettings = MapUiSettings(
                mapToolbarEnabled = false,
                myLocationButtonEnabled = false,
                rotationGesturesEnabled = false,
                scrollGesturesEnabled = isFullScreen,
                tiltGesturesEnabled = false,
                zoomControlsEnabled = false,
                zoomGesturesEnabled = isFullScreen,
            ),
            onMapClick = { latLng ->
                if (isFullScreen) {
                    // The tapped position is passed along, but the sheet's onSelect ignores it and
                    // only toggles the selection.
                    onSelect?.invoke(latLng)
                } else {
                    onBack()
                }
            }
        ) {
            // zIndex 1 keeps the route under the marker at zIndex 2. Flagship routes use the
            // flagship colour and all other types use the neutral colour.
            Polyline(
                points = points,
                color = if (type == RunEventType.FlagshipRun) {
                    WflFlagship
                } else {
                    WflNeutral400
                },
                width = if (isSelected) 12f else 8f,
                zIndex = 1f
            )

            if (isMapLoaded) {
                // The click handler returns true to consume the event, so the map's default marker
                // behaviour is skipped and only the external maps app is opened.
                markerState?.let { state ->
                    Marker(
                        state = state,
                        zIndex = 2f,
                        onClick = {
                            context.openInGoogleMaps(state.position)
                            true
                        }
                    )
                }
            }
        }

        // Full screen shows a close button at the top-left; inline shows an expand arrow at the
        // bottom-right. Both call onBack, which means dismiss in one case and open the sheet in
        // the other.
        if (isFullScreen) {
            Button(
                onClick = onBack,
                modifier = Modifier
                    .size(36.dp)
                    .align(Alignment.TopStart)
                    .offset(x = 24.dp, y = 32.dp)
                    .shadow(2.dp, RoundedCornerShape(36.dp))
                    .clip(RoundedCornerShape(36.dp)),
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                contentPadding = PaddingValues(0.dp),
            ) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "Close",
                    modifier = Modifier.size(20.dp)
                )
            }
        } else {
            Button(
                onClick = onBack,
                modifier = Modifier
                    .size(36.dp)
                    .align(Alignment.BottomEnd)
                    .offset(x = (-24).dp, y = (-16).dp)
                    .shadow(2.dp, RoundedCornerShape(36.dp))
                    .clip(RoundedCornerShape(36.dp)),
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                contentPadding = PaddingValues(0.dp),
            ) {
                Icon(
                    imageVector = Icons.Default.KeyboardArrowUp,
                    contentDescription = "Expand",
                    modifier = Modifier.size(20.dp)
                )
            }
        }
    }
}

/**
 * Builds a geo URI that queries the given point at zoom 16 and limits the intent to the Google
 * Maps package. For example, LatLng(48.2, 16.37) gives "geo:0,0?q=48.2,16.37&z=16.0". Returns null
 * without starting anything when resolveActivity finds no activity to handle it, and Unit after
 * startActivity.
 */
fun Context.openInGoogleMaps(latLng: LatLng): Unit? {
    val intent = Intent(Intent.ACTION_VIEW)
        .setData(Uri.parse("geo:0,0?q=${latLng.latitude},${latLng.longitude}&z=16.0"))
        .setPackage("com.google.android.apps.maps")
    return intent
        .takeIf { it.resolveActivity(packageManager) != null }
        ?.let { startActivity(it) }
}
