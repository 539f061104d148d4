/*
 * Builds custom-view notifications for a run, either a pre-race placeholder or an in-race view
 * with runner and car distances. Creating a LiveActivityNotifier registers the notification
 * channel. buildNotification turns a LiveActivityData into a builder with collapsed and expanded
 * RemoteViews, and getRunningNotification returns an active notification or a new pre-race one.
 * Each RemoteViews passes through applyNightMode last, so on MIUI its night-mode colors replace
 * the ones set earlier. Neither method posts anything; both only return the builder or
 * notification.
 */
package notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.service.notification.StatusBarNotification
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.config2.LiveActivityData
import com.rendaro.wingsforlifeworldrun.R
import constants.ZeroCode
import constants.ZeroValue
import logging.Logger
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale

/**
 * Holds the context used for strings, colors, system services and the package name given to
 * RemoteViews and intents.
 */
class LiveActivityNotifier(
    val context: Context,
) {
    /**
     * Assigned once in init and reused to create channels and to read the active notifications.
     */
    val notificationManager: NotificationManager

    /**
     * Creating the channel at construction means builders made later with
     * local_notification_channel_id have a channel to post to; creating it again with the same id
     * updates its name rather than adding a second channel.
     */
    init {
        val liveActivityChannelName: String = context.getString(R.string.local_notification_channel_name)
        val liveActivityChannel: NotificationChannel =
            NotificationChannel(
                "local_notification_channel_id",
                liveActivityChannelName,
                NotificationManager.IMPORTANCE_DEFAULT,
            )
        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(liveActivityChannel)
    }

    /**
     * Fills a collapsed RemoteViews and an expanded one with distance, pace and a results button,
     * then returns an unbuilt builder carrying both. Null texts in liveData leave the layout's own
     * text in those fields.
     */
    fun buildNotification(liveData: LiveActivityData): NotificationCompat.Builder {
        Logger.logger.log("Build Live activity Notification $liveData")

        // Converted to Int because it is compared with ZeroValue and also passed as the progress
        // argument to setProgressBar.
        val trackDistance: Int = liveData.carTraveledDistanceInMeters.toInt()

        // Small View
        val layoutSmall: Int = R.layout.live_activity_notification_small_view
        val contentViewSmall: RemoteViews = RemoteViews(context.packageName, layoutSmall)
        liveData.valueText?.let { value ->
            contentViewSmall.setTextViewText(R.id.notification_value, value)
        }
        liveData.unitText?.let { unit ->
            contentViewSmall.setTextViewText(R.id.notification_unit, unit)
        }
        liveData.titleText?.let { title ->
            contentViewSmall.setTextViewText(R.id.notification_title, title)
        }
        val progress: Int = liveData.runnerDistanceInMeters
        // Zero car distance shows the catcher car icon and an empty bar with max 100; any other
        // value hides that icon.
        if (trackDistance == ZeroValue.value) {
            contentViewSmall.setViewVisibility(R.id.ic_catcher_car, View.VISIBLE)
            contentViewSmall.setProgressBar(R.id.live_activity_progress_bar, 100, 0, false)
        } else {
            contentViewSmall.setViewVisibility(R.id.ic_catcher_car, View.GONE)
            // setProgressBar takes max before progress, so the runner's distance is the full bar
            // and the car's distance fills it: a runner at 5000 m and the car at 4000 m give a bar
            // that is 80% full.
            contentViewSmall.setProgressBar(R.id.live_activity_progress_bar, progress, trackDistance, false)
        }
        // Once caught, the runner icon is hidden and the title turns gray, in both views.
        val caughtByCar: Boolean = liveData.caughtByCar
        contentViewSmall.setViewVisibility(R.id.ic_runner, if (caughtByCar) View.GONE else View.VISIBLE)
        val titleColor: Int = if (caughtByCar) {
            ContextCompat.getColor(context, R.color.live_activity_gray)
        } else {
            ContextCompat.getColor(context, R.color.live_activity_white)
        }
        contentViewSmall.setTextColor(R.id.notification_title, titleColor)
        // Runs after the title color is set, so on MIUI its night-mode color replaces the gray or
        // white chosen above; isPreRace false also lets it tint the runner icon.
        applyNightMode(contentViewSmall, isPreRace = false)

        // Large View
        val unit: String = liveData.paceUnitText ?: ""
        // Missing unit texts become empty strings, so the distance and pace unit fields are always
        // written, unlike runningDistance and pace, which are skipped when null.
        val distanceUnit: String = liveData.distanceUnitText ?: ""
        val layout: Int = R.layout.live_activity_notification_large_view
        val contentView: RemoteViews = RemoteViews(context.packageName, layout)
        liveData.valueText?.let { value ->
            contentView.setTextViewText(R.id.notification_value, value)
        }
        liveData.unitText?.let { unit ->
            contentView.setTextViewText(R.id.notification_unit, unit)
        }
        liveData.titleText?.let { title ->
            contentView.setTextViewText(R.id.notification_title, title)
        }
        liveData.runningDistance?.let { contentView.setTextViewText(R.id.distance, it) }
        liveData.pace?.let { contentView.setTextViewText(R.id.pace, it) }
        contentView.setTextViewText(R.id.distance_unit, distanceUnit)
        contentView.setTextViewText(R.id.pace_unit, unit)
        // Same car-icon and progress rule as the small view, with the same progress and
        // trackDistance values.
        if (trackDistance == ZeroValue.value) {
            contentView.setViewVisibility(R.id.ic_catcher_car, View.VISIBLE)
            contentView.setProgressBar(R.id.live_activity_progress_bar, 100, 0, false)
        } else {
            contentView.setViewVisibility(R.id.ic_catcher_car, View.GONE)
            contentView.setProgressBar(R.id.live_activity_progress_bar, progress, trackDistance, false)
        }
        contentView.setViewVisibility(R.id.ic_runner, if (caughtByCar) View.GONE else View.VISIBLE)
        // Only the caught state shows the results button; otherwise it is hidden, so the view has
        // no click target.
        if (caughtByCar) {
            contentView.setViewVisibility(R.id.view_results_button, View.VISIBLE)
            // The label is upper-cased with the device locale, so its casing follows that locale's
            // rules.
            val ctaLabel: String = context.getString(R.string.liveactivity_cta_view_result).uppercase(Locale.getDefault())
            contentView.setTextViewText(R.id.view_results_button, ctaLabel)
            // getRunningNotification uses the same request code and login intent, so with
            // FLAG_UPDATE_CURRENT both refer to one PendingIntent; FLAG_IMMUTABLE gives the
            // mutability flag that newer Android versions require.
            contentView.setOnClickPendingIntent(
                R.id.view_results_button,
                PendingIntent.getActivity(
                    context,
                    ZeroCode.value,
                    createLoginIntent(),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                ),
            )
            val largeTitleColor: Int = ContextCompat.getColor(context, R.color.live_activity_gray)
            contentView.setTextColor(R.id.notification_title, largeTitleColor)
        } else {
            contentView.setViewVisibility(R.id.view_results_button, View.GONE)
            val largeTitleColor: Int = ContextCompat.getColor(context, R.color.live_activity_white)
            contentView.setTextColor(R.id.notification_title, largeTitleColor)
        }
        // The large view gets the same MIUI recoloring, again after its own title color, so the
        // MIUI color wins.
        applyNightMode(contentView, isPreRace = false)
        // The channel id must match the one created in init, or on Android 8 and later the
        // notification has no channel.
        val notifBuilder: NotificationCompat.Builder = NotificationCompat.Builder(context, "local_notification_channel_id")
        notifBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        notifBuilder.setSmallIcon(R.drawable.ic_notification_logo)
        notifBuilder.setDefaults(Notification.DEFAULT_ALL)
        notifBuilder.setVisibility(Notification.VISIBILITY_PUBLIC)
        notifBuilder.setCategory("workout")
        // PRIORITY_HIGH only affects devices before Android 8; on later versions the channel's
        // IMPORTANCE_DEFAULT decides.
        notifBuilder.setPriority(Notification.PRIORITY_HIGH)
        notifBuilder.setShowWhen(false)
        // setSilent keeps updates from making sound or vibrating even though DEFAULT_ALL is set
        // above.
        notifBuilder.setSilent(true)
        notifBuilder.setColorized(true)
        notifBuilder.color = ContextCompat.getColor(context, R.color.live_activity_background)
        // The small view is the collapsed content and the large view the expanded one; the builder
        // is neither built nor posted here.
        notifBuilder.setCustomContentView(contentViewSmall)
        notifBuilder.setCustomBigContentView(contentView)
        return notifBuilder
    }

    /**
     * Detects MIUI by reading a system property through a shell process. Only on MIUI does it
     * recolor the title, and the runner icon unless isPreRace, based on the UiModeManager night
     * mode. On other systems, or when reading fails with IOException, the views keep the colors
     * already set.
     */
    fun applyNightMode(
        contentView: RemoteViews,
        isPreRace: Boolean,
    ) {
        var line: String
        var isTextMiUi: Boolean
        var br: BufferedReader? = null
        try {
            val p: Process = Runtime.getRuntime().exec("getprop ro.miui.ui.version.name")
            br = BufferedReader(InputStreamReader(p.inputStream), 1024)
            // A non-empty first line of getprop output is taken to mean the device runs MIUI.
            line = br.readLine()
            br.close()
            isTextMiUi = !TextUtils.isEmpty(line)
        } catch (ex: IOException) {
            Logger.logger.error("IOException getting MiUi information: ${ex.printStackTrace()}")
            isTextMiUi = false
        } finally {
            try {
                br?.close()
            } catch (e: IOException) {
                Logger.logger.error("IOException getting MiUi information, close input: ${e.printStackTrace()}")
            }
        }
        if (isTextMiUi) {
            val uiModeManager: UiModeManager =
                context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            // Only MODE_NIGHT_YES counts as dark; MODE_NIGHT_NO and MODE_NIGHT_AUTO both pick the
            // dark text color.
            val isInDarkMode: Boolean = uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES
            val titleColor: Int = if (isInDarkMode) {
                ContextCompat.getColor(context, R.color.live_activity_white)
            } else {
                ContextCompat.getColor(context, R.color.live_activity_dark_text)
            }
            contentView.setTextColor(R.id.notification_title, titleColor)
            // Pre-race views skip the runner tint and only their title is recolored.
            if (!isPreRace) {
                val runnerUiModeManager: UiModeManager =
                    context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                val isInDarkMode: Boolean = runnerUiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES
                val color: Int = if (isInDarkMode) {
                    ContextCompat.getColor(context, R.color.live_activity_white)
                } else {
                    ContextCompat.getColor(context, R.color.live_activity_dark_text)
                }
                // setInt calls setColorFilter on the runner ImageView with the chosen color, so
                // the icon is tinted to match the title.
                contentView.setInt(R.id.ic_runner, "setColorFilter", color)
            }
        }
    }

    /**
     * Explicit intent to LoginActivity by class name in this app's package, with no action or
     * extras; both PendingIntents in this class wrap it.
     */
    fun createLoginIntent(): Intent {
        return Intent()
            .setClassName(context.packageName, "com.rendaro.wingsforlifeworldrun.view.ui.activity.login.LoginActivity")
    }

    /**
     * Returns the first active notification with id 102 or 103. Otherwise it builds, without
     * posting, an ongoing pre-race notification that shows the upper-cased soon text, has only a
     * collapsed view and opens LoginActivity on tap.
     */
    fun getRunningNotification(): Notification {
        Logger.logger.log("Get Running Notification")
        var liveActivityNotification: Notification? = null
        val notifications: Array<StatusBarNotification> = notificationManager.activeNotifications
        for (notification: StatusBarNotification in notifications) {
            // break keeps the first match in activeNotifications order when both ids are present.
            if (notification.id == 102 || notification.id == 103) {
                liveActivityNotification = notification.notification
                break
            }
        }
        if (liveActivityNotification == null) {
            Logger.logger.log("Create Live activity Notification")
            // Registering the same channel id again here renames the channel to the app name.
            val liveActivityChannelName: String = context.getString(R.string.app_name)
            val liveActivityChannel: NotificationChannel =
                NotificationChannel(
                    "local_notification_channel_id",
                    liveActivityChannelName,
                    NotificationManager.IMPORTANCE_DEFAULT,
                )
            liveActivityChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationManager.createNotificationChannel(liveActivityChannel)
            val startingText: String = context.getString(R.string.liveactivity_soon).uppercase(Locale.getDefault())
            // Both countdown arguments are null, so createPreRaceViews hides right_content.
            val contentViewSmall: RemoteViews = createPreRaceViews(startingText, null, null)
            val notifBuilder: NotificationCompat.Builder = NotificationCompat.Builder(context, "local_notification_channel_id")
            notifBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
            notifBuilder.setSmallIcon(R.drawable.ic_notification_logo)
            notifBuilder.setDefaults(Notification.DEFAULT_ALL)
            notifBuilder.setVisibility(Notification.VISIBILITY_PUBLIC)
            notifBuilder.setCategory("workout")
            // Unlike buildNotification, this uses default priority and marks the notification
            // ongoing.
            notifBuilder.setPriority(Notification.PRIORITY_DEFAULT)
            notifBuilder.setOngoing(true)
            notifBuilder.setShowWhen(false)
            notifBuilder.setSilent(true)
            notifBuilder.setColorized(true)
            notifBuilder.color = ContextCompat.getColor(context, R.color.live_activity_background)
            notifBuilder.setCustomContentView(contentViewSmall)
            notifBuilder.setContentIntent(PendingIntent.getActivity(
                context,
                ZeroCode.value,
                createLoginIntent(),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            ))
            liveActivityNotification = notifBuilder.build()
        }
        return liveActivityNotification
    }

    /**
     * Builds the pre-race layout. The title always gets stringText, while the value and unit
     * fields are set only when countdownText and countdown are non-null.
     */
    fun createPreRaceViews(stringText: String, countdownText: String?, countdown: String?): RemoteViews {
        val layout: Int = R.layout.live_activity_pre_race_notification_view
        val contentView: RemoteViews = RemoteViews(context.packageName, layout)
        contentView.setTextViewText(R.id.notification_title, stringText)
        countdownText?.let { contentView.setTextViewText(R.id.notification_value, it) }
        countdown?.let { contentView.setTextViewText(R.id.notification_unit, it) }
        // right_content is hidden only when both are null; with just one given it stays visible
        // and the other field keeps the layout's text.
        if (countdownText == null && countdown == null) {
            contentView.setViewVisibility(R.id.right_content, View.GONE)
        }
        // isPreRace true makes applyNightMode recolor only the title on MIUI.
        applyNightMode(contentView, isPreRace = true)
        return contentView
    }

    companion object
}
