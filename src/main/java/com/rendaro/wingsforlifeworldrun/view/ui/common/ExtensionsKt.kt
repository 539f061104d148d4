/*
 * Holds UI-layer helpers for three jobs: starting Google and Facebook sign-in and passing their
 * results to success or error callbacks, sharing images or opening links through other apps, and
 * formatting timestamps and converting location models to LatLng. Facebook sharing falls back in
 * steps: the share dialog, then a fresh Facebook login followed by the share, then a generic PNG
 * share chooser. The date helpers pick 12- or 24-hour patterns from the device setting.
 * ViewModel.launch wraps a coroutine so that a loading flag is toggled and failures are routed to
 * callbacks.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.format.DateFormat
import android.view.View
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.facebook.CallbackManager
import com.facebook.Profile
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.util.parseZonedDateTime
import com.rendaro.wingsforlifeworldrun.model.account.SocialProfile
import com.rendaro.wingsforlifeworldrun.model.connect.MeetingPoint
import com.rendaro.wingsforlifeworldrun.model.event.EventLocation
import com.rendaro.wingsforlifeworldrun.service.audio.AudioService
import com.rendaro.wingsforlifeworldrun.service.running.ForegroundRunningService
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.model.location.GeoPoint
import logging.Logger
import java.io.File
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal fun launchGoogleSignIn(
    signInClient: GoogleSignInClient,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>?
) {
    // Signing out first clears the remembered account, so the picker is shown again instead of
    // reusing the last Google account; the sign-out still happens when launcher is null.
    signInClient.signOut()
    launcher?.launch(signInClient.signInIntent)
}

internal fun View.setViewVisible(visible: Boolean) {
    // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
    this.visibility = if (visible) View.VISIBLE else View.GONE
}

internal fun Context.shareFacebookPhoto(photoUri: Uri) {
    val content =
        SharePhotoContent.Builder()
            .setPhotos(
                listOf(
                    SharePhoto.Builder().setImageUrl(photoUri).build()
                )
            )
            .build()

    // The context must resolve to an AppCompatActivity, because the non-null assertion throws
    // otherwise.
    ShareDialog(findAppCompatActivity()!!).show(content)
}

internal fun Context.stopRunningService() {
    AudioService.stop(this)
    // Ending the run is requested with a start command carrying the EndForegroundRunningArg extra,
    // sent after the audio service is stopped.
    startService(
        Intent(
            this,
            ForegroundRunningService::class.java
        ).putExtra("EndForegroundRunningArg", true)
    )
}

/**
 * The authority is applicationId plus ".fileprovider"; if no FileProvider is registered under that
 * authority, getUriForFile throws IllegalArgumentException.
 */
internal fun File.getFileProviderUri(context: Context, applicationId: String): Uri =
    FileProvider.getUriForFile(
        context,
        "$applicationId.fileprovider",
        this
    )

internal fun List<String>.addRecentSearch(lastSearch: String): List<String> {
    // Moves a non-blank search to the end and keeps only the 8 most recent entries
    val updatedList = toMutableList()

    // Trimming only decides whether the search is blank; the untrimmed text is what gets stored,
    // so "  " leaves the list unchanged apart from the cap of 8.
    lastSearch.trim().takeIf { it.isNotEmpty() }
        ?.let {
            // Removing the first equal entry before appending moves an existing search to the end,
            // for example ["a","b"] plus "a" gives ["b","a"].
            updatedList.remove(lastSearch)
            updatedList.add(lastSearch)
        }
    // With 9 entries the oldest, at index 0, is dropped.
    return updatedList.takeLast(8)
}

internal fun Context.openUrlInBrowser(url: String) {
    val intent = Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse(url)
    }

    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Logger.error("${e.message} -> uri data: ${intent.data}")
    }
}

internal fun handleFacebookLogin(
    onSuccess: (token: String, socialProfile: SocialProfile) -> Unit,
    onError: (errorMessage: String) -> Unit,
    loginResult: LoginResult,
    profile: Profile
) {
    Logger.debug("Facebook profile loaded: %s", profile)
    // If the user refused email during this login, onError is called even though a token exists.
    if (!loginResult.recentlyDeniedPermissions.contains("email")) {
        val token = loginResult.accessToken.token
        Logger.debug("Facebook token retrieved")
        // Email is passed as null because only the Facebook Profile fields are used here.
        onSuccess(token, SocialProfile(profile.id, profile.firstName, profile.lastName, null))
    } else {
        onError("Email permission is required for Facebook login")
    }
}

internal fun Context.attemptSharingToFacebook(uri: Uri) {
    // When the dialog cannot show photo content, the code logs in again and shares on success, or
    // falls back to the system PNG share on error; with no activity in the context chain it does
    // nothing.
    if (ShareDialog.canShow(SharePhotoContent::class.java)) {
        shareFacebookPhoto(uri)
    } else {
        findAppCompatActivity()?.let { activity ->
            activity.resetAndLogInWithFacebook(
                callbackManager = createFacebookCallbackManager(
                    onSuccess = { _, _ -> shareFacebookPhoto(uri) },
                    onError = { _ -> shareContent(mimeType = "image/png", uri = uri) }
                )
            )
        }
    }
}

internal fun Context.shareToInstagramStory(uri: Uri) {
    try {
        // The read-grant flag lets Instagram open the content Uri of the image.
        startActivity(
            Intent(
                "com.instagram.share.ADD_TO_STORY",
            ).setDataAndType(uri, "image/png").setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        )
    } catch (e: ActivityNotFoundException) {
        // Instagram is missing, so open its store page instead
        try {
            startActivity(
                Intent(Intent.ACTION_VIEW).setData(
                    getString(R.string.instagram_play_store_url).toUri()
                )
            )
        } catch (e: ActivityNotFoundException) {
            // When neither Instagram nor a store handler exists, only a warning is logged.
            Logger.warn(e.message)
        }
    }
}

internal fun Context.findAppCompatActivity(): AppCompatActivity? {
    // AppCompatActivity is itself a ContextWrapper, so it has to be matched first; otherwise the
    // code unwraps baseContext recursively, and a chain with no activity, such as the application
    // context, ends at null.
    return when (this) {
        is AppCompatActivity -> this
        is android.content.ContextWrapper -> baseContext.findAppCompatActivity()
        else -> null
    }

}

/**
 * Always renders in UTC, whatever the device zone: an input at 11:00Z gives "(11:00 " followed by
 * the short UTC display name and ")".
 */
internal fun Context.formatTimeWithZone(raceStartTimeUtc: String): String {
    val time =
        (ZonedDateTime.parse(raceStartTimeUtc).toInstant().atZone(ZoneOffset.UTC))
    // "(" is not a reserved pattern character, so it is printed literally; the closing parenthesis
    // is appended after the zone name.
    val timePattern = "(${if (DateFormat.is24HourFormat(this)) "H:mm" else "h:mm"} "
    val formatter = DateTimeFormatter.ofPattern(timePattern, Locale.getDefault())
    val timeZone =
        TimeZone.getTimeZone("UTC").getDisplayName(false, TimeZone.SHORT, Locale.getDefault())
    return "${time.format(formatter)}${timeZone.plus(")")}"
}

internal fun String.formatShortDate(context: Context): String {
    // Instant.parse needs an ISO-8601 instant and throws DateTimeParseException on other text; the
    // result is shifted to the device zone.
    val dateTime = parseUtcToLocal()
    val timePattern = "MMM d, ${context.getTimePattern(padded = false)}"
    return dateTime.format(DateTimeFormatter.ofPattern(timePattern, Locale.getDefault()))
}

internal fun String.formatFullDate(context: Context, isDebug: Boolean): String {

    val dateTime =
        parseZonedDateTime(isDebug)

    // The quoted '\n' puts the weekday and date on the first line and the padded time with zone
    // name on the second.
    val timePattern = "EEE, MMM d, yyyy'\n'${context.getTimePattern(padded = true)} z"

    return dateTime.format(DateTimeFormatter.ofPattern(timePattern, Locale.getDefault()))
}

internal fun String.formatDateAndTime(context: Context, isDebug: Boolean): String {

    // The same string is parsed twice, by parseZonedDateTime and by ZonedDateTime.parse inside
    // formatTimeWithZone, so it must suit both parsers.
    val formattedDate = formatFullDate(
        context,
        isDebug
    )
    val formattedTime = context.formatTimeWithZone(
        this
    )
    return "$formattedDate $formattedTime"
}

@Composable
private fun getDistanceUnitLabel(isMetricUnit: Boolean): String =
    if (isMetricUnit) {
        // Composable only because stringResource reads resources from the composition.
        stringResource(R.string.demo_run_run_data__distance_kilometers)
    } else {
        stringResource(R.string.demo_run_run_data__distance_miles)
    }

@Composable
internal fun formatWithDistanceUnit(
    template: String,
    isMetricUnit: Boolean
): String {
    val unit = getDistanceUnitLabel(isMetricUnit)
    // The unit fills the first format specifier of template, for example "%s left" becomes the
    // kilometres label followed by " left".
    return String.format(template, unit)
}

internal fun MeetingPoint.toLatLng(): LatLng = LatLng(latitude, longitude)

internal fun EventLocation.toLatLng(): LatLng? {
    val lat = geoCoords.lat
    val lng = geoCoords.lng
    // Null when either coordinate is missing, so callers must handle an event with no position.
    return if (lat != null && lng != null) LatLng(lat, lng) else null
}

internal fun GeoPoint.toLatLng(): LatLng = LatLng(latitude(), longitude())

/**
 * For 9:05 in the morning on a 12-hour device, the padded pattern gives "09:05 AM" and the
 * unpadded one "9:05 AM".
 */
internal fun Context.getTimePattern(padded: Boolean): String {
    val is24Hour = DateFormat.is24HourFormat(this)
    return if (is24Hour) {
        if (padded) "HH:mm" else "H:mm"
    } else {
        if (padded) "hh:mm a" else "h:mm a"
    }
}

private fun createFacebookCallbackManager(
    onSuccess: (token: String, profile: SocialProfile) -> Unit,
    onError: (errorMessage: String) -> Unit
): CallbackManagerImpl {
    // A new manager is built on each call, and the FacebookLoginCallback is registered on it;
    // resetAndLogInWithFacebook hands this manager to the login call.
    val fbCallbackManager = CallbackManagerImpl()
    LoginManager
        .getInstance()
        .registerCallback(fbCallbackManager, FacebookLoginCallback(onSuccess, onError))
    return fbCallbackManager
}

private fun String.parseUtcToLocal(): ZonedDateTime =
    Instant.parse(this).atZone(ZoneOffset.UTC).withZoneSameInstant(ZoneId.systemDefault())

@Composable
internal fun rememberHasBottomInsets(): State<Boolean> {
    val navInsets = WindowInsets.navigationBars
    val density = LocalDensity.current
    // True when the navigation bar takes bottom pixels, as three-button navigation does;
    // rememberUpdatedState refreshes the value on each recomposition.
    return rememberUpdatedState(navInsets.getBottom(density) > 0)
}

internal fun ViewModel.launch(
    onLoading: (Boolean) -> Unit = {},
    onError: suspend (Throwable) -> Unit = { Logger.report(it) },
    onException: suspend (Exception) -> Unit = { Logger.report(it) },
    block: suspend () -> Unit,
): Job {
    // onLoading(true) runs before block and onLoading(false) in finally, so the flag is reset on
    // success, failure and cancellation alike.
    return viewModelScope.launch {
        onLoading(true)
        try {
            block()
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (exception: Exception) {
            onException(exception)
        } catch (error: Throwable) {
            // Only non-Exception throwables, such as Errors, reach onError.
            onError(error)
        } finally {
            onLoading(false)
        }
    }
}

/**
 * Returns Unit when the chooser was started and null when any step threw, so callers can detect
 * failure.
 */
@Suppress("DEPRECATION")
internal fun Context.shareContent(
    title: String? = null,
    mimeType: String?,
    uri: Uri,
    text: String? = null
): Unit? {
    return try {
        val baseIntent = Intent()
            .setAction(Intent.ACTION_SEND)
            .putExtra(Intent.EXTRA_STREAM, uri)

        val intent = if (text != null) {
            baseIntent.putExtra(Intent.EXTRA_TEXT, text)
        } else {
            baseIntent
        }.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .setType(mimeType)

        val chooser = Intent.createChooser(
            intent,
            title ?: getString(R.string.app_name)
        )

        // From TIRAMISU on, queryIntentActivities takes a flags object; the older int overload is
        // deprecated, which is what the suppression covers.
        val resInfoList = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        } else {
            packageManager.queryIntentActivities(
                intent, PackageManagerFlags.getDefaultResolveFlags()
            )
        }

        // Read access is granted to every app that can handle the send intent, so whichever target
        // the chooser picks can open the Uri.
        resInfoList.forEach {
            grantUriPermission(
                it.activityInfo.packageName,
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }

        startActivity(chooser)
    } catch (e: Exception) {
        Logger.report(e)
        null
    }
}

internal fun Context.openCustomTab(url: String) {
    // With a null package list, getPackageName returns a browser that supports Custom Tabs, or
    // null when there is none, in which case a plain ACTION_VIEW is used.
    val customTabPackageName = CustomTabsClient.getPackageName(this, null)

    if (customTabPackageName == null) {
        openUrlInBrowser(url)
    } else {
        val builder = CustomTabsIntent.Builder()
        builder.setTranslateLocale(Locale.getDefault())

        builder.setDefaultColorSchemeParams(
            CustomTabColorSchemeParams.Builder().apply {
                setToolbarColor(ThemeColors.WhiteAlt.toArgb())
            }.build()

        )
        val customTabsIntent = builder.build().apply {
            // Keeps the URL bar visible while scrolling.
            intent.putExtra(CustomTabsIntent.EXTRA_ENABLE_URLBAR_HIDING, false)
            intent.putExtra(
                CustomTabsIntent.EXTRA_TITLE_VISIBILITY_STATE,
                CustomTabsIntent.SHOW_PAGE_TITLE
            )
            // These Chrome-specific extras hide the bookmark star and download buttons in the tab.
            intent.putExtra("org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_STAR_BUTTON", true)
            intent.putExtra(
                "org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_DOWNLOAD_BUTTON", true
            )
            // Links that an installed default app handles open in that app rather than in the tab.
            intent.putExtra(CustomTabsIntent.EXTRA_SEND_TO_EXTERNAL_DEFAULT_HANDLER, true)
        }

        customTabsIntent.launchUrl(this, url.toUri())

    }
}

internal fun LazyListScope.displayFooterLoaderWhenAppending(lazyPagingItems: LazyPagingItems<*>) {
    // The spinner item is added only while a page is being appended to the end, not during refresh
    // or prepend loads.
    if (lazyPagingItems.loadState.append == LoadState.Loading &&
        lazyPagingItems.loadState.append.endOfPaginationReached.not()
    ) {
        item {
            CircularProgressIndicator()
        }
    }
}

internal fun onGoogleSignInResult(
    onSignInSuccessful: (String, SocialProfile) -> Unit,
    onError: (String) -> Unit,
): (Task<GoogleSignInAccount>) -> Unit = { task ->
    try {
        // getResult throws ApiException for a failed sign-in, and the catch below turns that into
        // onError.
        val account = task.getResult(ApiException::class.java)
        onSignInSuccessful(
            account.idToken!!,
            SocialProfile(
                account.id,
                account.givenName,
                account.familyName,
                account.email
            )
        )
    } catch (exception: Exception) {
        Logger.report(exception)
        // ApiException messages carry the numeric status code; other exceptions pass their
        // message, or "" when it is null.
        val message =
            if (exception is ApiException) "${exception.message} code=${exception.statusCode}" else (exception.message
                ?: "")
        onError(message)
    }
}

internal fun Context.openNotificationSettings() {
    startActivity(
        Intent(
            Settings.ACTION_APP_NOTIFICATION_SETTINGS
        ).putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
    )
}

internal fun Context.openAppSettings() {
    // The package: Uri names this app, so the system opens its own details page.
    startActivity(
        Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", packageName, null)
        )
    )
}

internal fun AppCompatActivity.resetAndLogInWithFacebook(
    callbackManager: CallbackManager?,
) {
    // A null manager means no login is started.
    callbackManager?.let {
        val permissions = listOf("public_profile", "email")
        val fb = LoginManager.getInstance()
        with(fb) {
            // Logging out first drops any cached session, so the login asks again for
            // public_profile and email.
            logOut()
            logInWithReadPermissions(this@resetAndLogInWithFacebook, it, permissions)
        }
    }
}
