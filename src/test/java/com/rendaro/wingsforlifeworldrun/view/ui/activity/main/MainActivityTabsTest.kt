package com.rendaro.wingsforlifeworldrun.view.ui.activity.main

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import backend.Backend
import com.rendaro.wingsforlifeworldrun.AppStartTest
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import com.rendaro.wingsforlifeworldrun.view.ui.activity.login.LoginActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import testsupport.clickText
import testsupport.nodes
import testsupport.pumpUntil
import testsupport.restartComposeMainDispatcher
import testsupport.text
import testsupport.texts

/**
 * The main screen as a runner meets it from the program's start: after a log-in, each of the bottom bar's five tabs
 * opens on a tap and shows its own content, and HOME brings the home back after each; the app's link
 * `wflwrapp://run/ax` opens the run tab with its audio sheet, and `wflwrapp://locations/meetups` the meetups.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w400dp-h4000dp")
class MainActivityTabsTest {

    private val backend = Backend.start()

    /** The screens the test opened, ended after it (a composition left running would animate on in the next test). */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        opened.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        backend.stop()
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).setup().also { opened += it }.get()

    /** The screen the app started next (the system's record of started activities). */
    private fun nextStarted(): Intent {
        var next: Intent? = null
        pumpUntil("the next screen") { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        return next!!
    }

    private fun shows(activity: Activity, text: String) = texts(activity).any { it.contains(text, ignoreCase = true) }

    @Test
    fun theBottomBarOpensEachTabAndTheLinksOpenTheAudioSheetAndTheMeetups() {
        OkHttpClient().newCall(Request.Builder().url(backend.url + "app/v2/users").post(
            """{"email":"rita@example.org","password":"secret-pass","firstname":"Rita","lastname":"Runner","countryIso2":"AT"}"""
                .toRequestBody("application/json".toMediaType()),
        ).build()).execute().close()
        restartComposeMainDispatcher()
        val login = AppStartTest.startAtLanding(backend)
        // The consent banner first (reject all), then the log-in; LoginActivity opens the main screen.
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        AppStartTest.logIn(login, "rita@example.org")
        val toMain = nextStarted()
        assertEquals(MainActivity::class.java.name, toMain.component?.className)
        // Frames come as the test's clock goes on: the run tab's animations loop forever, and a frame that asks for the
        // next one at once would keep the looper busy.
        ShadowChoreographer.setPaused(true)
        val main = open(MainActivity::class.java, toMain)
        val home = main.getString(R.string.weather_card_title)
        val welcome = main.getString(R.string.training_run_onboarding_welcome_title)
        pumpUntil("the home", shown = { texts(main) }) { shows(main, home) }
        // Each tab by its label in the bottom bar, with a text only that tab shows; HOME brings the home back.
        for ((tab, content) in listOf(
            R.string.tab_icons_locations to R.string.race_day_events_tag,
            R.string.tab_icons__run to R.string.training_run_onboarding_welcome_title,
            R.string.tab_icons__team to R.string.featured_teams_tab__your_team,
            R.string.tab_icons__account to R.string.run_activity_title,
        ).map { (tab, content) -> main.getString(tab) to main.getString(content) }) {
            clickText(main, tab)
            pumpUntil("the tab $tab", shown = { texts(main) }) { shows(main, content) && !shows(main, home) }
            clickText(main, main.getString(R.string.tab_icons__home))
            pumpUntil("the home after $tab", shown = { texts(main) }) { shows(main, home) && !shows(main, content) }
        }
        opened.removeLast().pause().stop().destroy()

        // The app's link to the audio settings, opened from outside: LoginActivity follows it to the run tab.
        open(LoginActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("wflwrapp://run/ax")))
        val toRun = nextStarted()
        assertEquals(Deeplink.RunTab(goToAudioSettings = true), DeeplinkIntents.getDeeplinkArg(toRun))
        val run = open(MainActivity::class.java, toRun)
        pumpUntil("the run tab", shown = { texts(run) }) { shows(run, welcome) }
        // The sheet is open: Back closes it (the sheet's back handler goes with it), and only the next Back leaves.
        assertTrue(run.onBackPressedDispatcher.hasEnabledCallbacks())
        run.onBackPressedDispatcher.onBackPressed()
        assertFalse(run.isFinishing)
        pumpUntil("the closed sheet") { !run.onBackPressedDispatcher.hasEnabledCallbacks() }
        run.onBackPressedDispatcher.onBackPressed()
        assertTrue(run.isFinishing)
        opened.removeLast().pause().stop().destroy()

        // The app's link to the meetups opens the locations tab on them: only there the top bar's end icon opens
        // the meetup history.
        open(LoginActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("wflwrapp://locations/meetups")))
        val toMeetups = nextStarted()
        assertEquals(Deeplink.LocationsTab(1), DeeplinkIntents.getDeeplinkArg(toMeetups))
        val meetups = open(MainActivity::class.java, toMeetups)
        val history = { nodes(meetups).firstOrNull { SemanticsActions.OnClick in it.config && it.text().isEmpty() && it.boundsInRoot.bottom < 56f && it.boundsInRoot.left > 300f } }
        pumpUntil("the meetups tab", shown = { texts(meetups) }) { history() != null }
        history()!!.config[SemanticsActions.OnClick].action!!.invoke()
        pumpUntil("the meetup history", shown = { texts(meetups) }) { shows(meetups, meetups.getString(R.string.title_upcoming)) }
    }
}
