package com.rendaro.wingsforlifeworldrun.view.ui.common

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import android.location.LocationManager
import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.event.EventLocation
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import logging.Logger

/** Handles the system back press while [enabled]. */
@Composable
fun BackHandlerCompat(enabled: Boolean = true, onBack: () -> Unit) = BackHandler(enabled, onBack)

/** A dimmed layer with a progress indicator over the whole screen while [isLoading]; it fades in and out. */
@Composable
fun LoadingOverlay(isLoading: Boolean) = AnimatedVisibility(
    visible = isLoading,
    enter = fadeIn(),
    exit = fadeOut(),
    content = ComposableSingletonsLoadingOverlayKt.lambda1,
)

/** Clickable without the ripple. */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = noRippleClickable(true, onClick)

/** Clickable without the ripple, only while [enabled]. */
fun Modifier.noRippleClickable(enabled: Boolean, onClick: () -> Unit = {}): Modifier = composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        enabled = enabled,
        onClick = onClick,
    )
}

/** Opens [url] in the browser; logs when no app can show it. */
fun Context.viewInBrowser(url: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    if (this !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Logger.error("${e.message} -> uri data: ${intent.data}")
    }
}

fun Context.openUrl(url: String) = viewInBrowser(url)

@JvmName("openUrlIn")
fun openUrl(context: Context, url: String) = context.viewInBrowser(url)

/** Shares [text] through the system chooser. */
fun shareText(context: Context, text: String) {
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    val chooser = Intent.createChooser(send, null)
    if (context !is android.app.Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(chooser)
}

/** Adds a progress row below a paged list while its next page is loading. */
fun LazyListScope.addLoadingFooter(items: LazyPagingItems<*>) {
    if (items.loadState.append == LoadState.Loading) {
        item {
            Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = ThemeColors.Red)
            }
        }
    }
}

@JvmName("addLoadingFooterTo")
fun addLoadingFooter(listScope: LazyListScope, items: LazyPagingItems<*>) = listScope.addLoadingFooter(items)

/** The event's position on the map, or null when a coordinate is missing. */
fun EventLocation.eventLocationToLatLng(): LatLng? {
    val lat = geoCoords.lat
    val lng = geoCoords.lng
    return if (lat != null && lng != null) LatLng(lat, lng) else null
}

@JvmName("eventLocationLatLng")
fun eventLocationToLatLng(location: EventLocation): LatLng? = location.eventLocationToLatLng()

/** The distance unit's label: kilometres when [isMetric], else miles. */
@Composable
fun getLocalizedStringByFlag(isMetric: Boolean): String = stringResource(
    if (isMetric) R.string.demo_run_run_data__distance_kilometers else R.string.demo_run_run_data__distance_miles
)

@Composable
@JvmName("localizedStringByFlag")
fun Boolean.getLocalizedStringByFlag(): String = getLocalizedStringByFlag(this)

/** Fills the one string specifier of [template] with the distance unit's label. */
@Composable
fun formatLocalizedString(template: String, isMetric: Boolean): String =
    String.format(template, getLocalizedStringByFlag(isMetric))

@Composable
@JvmName("formatLocalized")
fun String.formatLocalizedString(isMetric: Boolean): String = formatLocalizedString(this, isMetric)

/** Draws the vector drawable [id] into a bitmap for a map marker. */
fun vectorToBitmapDescriptor(context: Context, @DrawableRes id: Int): BitmapDescriptor {
    val drawable = requireNotNull(ContextCompat.getDrawable(context, id)) { "No drawable $id" }
    val width = drawable.intrinsicWidth.coerceAtLeast(1)
    val height = drawable.intrinsicHeight.coerceAtLeast(1)
    drawable.setBounds(0, 0, width, height)
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    drawable.draw(Canvas(bitmap))
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}

/** The colour the current view theme gives the attribute [attrId], or ink when it gives none. */
@Composable
fun viewColor(@AttrRes attrId: Int): Color {
    val value = TypedValue()
    val resolved = LocalContext.current.theme.resolveAttribute(attrId, value, true)
    return if (resolved && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
        Color(value.data)
    } else {
        ThemeColors.Ink
    }
}

/** Shows the view, or takes it out of the layout. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Whether the device's GPS location provider is on. */
fun Context.isGpsEnabled(): Boolean =
    (getSystemService(Context.LOCATION_SERVICE) as? LocationManager)
        ?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true

val Context.isGpsEnabled: Boolean
    @JvmName("gpsEnabled") get() = isGpsEnabled()

@JvmName("isGpsEnabledOn")
fun isGpsEnabled(context: Context): Boolean = context.isGpsEnabled()

/** Draws this text on one line, shrinking it until it fits. */
@Composable
fun String.selfAdjustableSingleLineText(textStyle: TextStyle, modifier: Modifier = Modifier) =
    SelfAdjustableSingleLineText(text = this, modifier = modifier, style = textStyle)

/** Gives the element [description] as its accessibility text. */
fun Modifier.accessibilityDescription(description: String): Modifier = semantics { contentDescription = description }

@Composable
@JvmName("selfAdjustableSingleLine")
fun selfAdjustableSingleLineText(text: String, modifier: Modifier, textStyle: TextStyle) =
    SelfAdjustableSingleLineText(text = text, modifier = modifier, style = textStyle)
