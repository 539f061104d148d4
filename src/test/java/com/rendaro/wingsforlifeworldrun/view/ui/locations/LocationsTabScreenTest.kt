package com.rendaro.wingsforlifeworldrun.view.ui.locations

import android.app.Activity
import com.rendaro.wingsforlifeworldrun.StartApp.Companion.PLACES_URL
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import backend.Backend
import com.google.android.libraries.places.widget.PlaceAutocompleteActivity
import com.rendaro.wingsforlifeworldrun.AppStartTest
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import com.rendaro.wingsforlifeworldrun.view.ui.account.AccountViewModel
import com.rendaro.wingsforlifeworldrun.view.ui.activity.login.LoginActivity
import com.rendaro.wingsforlifeworldrun.view.ui.activity.main.MainActivity
import com.rendaro.wingsforlifeworldrun.view.ui.login.LoginViewModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import testsupport.composeRoots
import testsupport.nodes
import testsupport.pumpUntil
import testsupport.restartComposeMainDispatcher
import testsupport.text
import testsupport.texts
import testsupport.windows

/**
 * The locations tab from the program's start, against the backend stand-in: runners log in and open the tab from the
 * main screen's bottom bar (or a meetup's link), and use it by taps, through the app's own view models. It runs in a
 * sandbox of its own (native graphics): Compose's main dispatcher and frame clock are process-wide and keep the main
 * looper's state of the first test that used them, which another test can leave with a dispatch pending that the
 * looper's reset dropped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LocationsTabScreenTest {

    private val backend = Backend.start()
    private val opened = mutableListOf<ActivityController<out Activity>>()

    /** Closes the screens and lets their last work run, so no frame or dispatch is left for the next test. */
    @After
    fun stop() {
        opened.forEach { it.pause().stop().destroy() }
        ShadowLooper.idleMainLooper()
        System.clearProperty(PLACES_URL)
        backend.stop()
    }

    private fun post(path: String, json: String, token: String? = null): String {
        val request = Request.Builder().url(backend.url + path).post(json.toRequestBody("application/json".toMediaType()))
            .apply { token?.let { header("Authorization", "Bearer $it") } }.build()
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }

    private fun get(path: String) = OkHttpClient().newCall(Request.Builder().url(backend.url + path).build()).execute().use { it.body!!.string() }

    /** Signs [first] up at the stand-in; gives the user's id. */
    private fun signUp(first: String): String = JSONObject(post("app/v2/users",
        """{"email":"${first.lowercase()}@example.org","password":"secret-pass","firstname":"$first","lastname":"Runner","countryIso2":"AT"}""",
    )).getJSONObject("data").getString("id")

    /** Runs the main looper until [done] holds, laying [activity] out each round (nothing draws under Robolectric). */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun waitFor(activity: Activity, what: String, done: () -> Boolean) =
        pumpUntil(what, shown = { texts(activity) to backend.requests.takeLast(8) }) {
            windows(activity).flatMap(::composeRoots).forEach(ViewRootForTest::measureAndLayoutForTest)
            done()
        }

    private fun shows(activity: Activity, text: String) = texts(activity).any { it.contains(text, ignoreCase = true) }

    private fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()

    /** Waits for an enabled element that shows [text] and taps it (the last, one laid over the others). */
    private fun tap(activity: Activity, text: String) {
        val target = {
            nodes(activity).lastOrNull { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.equals(text, ignoreCase = true) } &&
                    SemanticsActions.OnClick in node.config && SemanticsProperties.Disabled !in node.config
            }
        }
        waitFor(activity, text) { target() != null }
        target()!!.click()
    }

    /** Waits for the element to tap that [find] picks, and taps it. */
    private fun tapFound(activity: Activity, what: String, find: (Sequence<SemanticsNode>) -> SemanticsNode?) {
        waitFor(activity, what) { find(nodes(activity).filter { SemanticsActions.OnClick in it.config }) != null }
        find(nodes(activity).filter { SemanticsActions.OnClick in it.config })!!.click()
    }

    private fun SemanticsNode.tag() = config.getOrNull(SemanticsProperties.TestTag)

    /** The icon buttons of the tab's sheet, below the map (markers aside). */
    private fun sheetButtons(found: Sequence<SemanticsNode>) =
        found.filter { it.boundsInRoot.top > 1000f && it.boundsInRoot.height > 10f && it.text().isEmpty() && it.tag() == null }

    /** Drags the map a little and taps the search of the area that it then offers (the one control the drag brought to the map). */
    private fun searchArea(activity: Activity) {
        waitFor(activity, "the map") { nodes(activity).any { it.tag()?.startsWith("Marker") == true } }
        val shown = nodes(activity).filter { SemanticsActions.OnClick in it.config }.map { it.boundsInRoot }.toSet()
        swipe(activity, Offset(250f, 700f), Offset(-60f, 0f))
        tapFound(activity, "the search-area button") { found -> found.firstOrNull { it.tag() == null && it.boundsInRoot.top in 100f..1000f && it.boundsInRoot !in shown } }
    }

    /** Types [text] into the [index]th text field shown. */
    private fun type(activity: Activity, index: Int, text: String) {
        waitFor(activity, "text field $index") { nodes(activity).count { SemanticsActions.SetText in it.config } > index }
        nodes(activity).filter { SemanticsActions.SetText in it.config }.elementAt(index).config[SemanticsActions.SetText].action!!(AnnotatedString(text))
    }

    /** Swipes the screen from [from] by [by], as a user drags the map. */
    private fun swipe(activity: Activity, from: Offset, by: Offset) {
        val view = composeRoots(windows(activity).first()).first().view
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, step: Int) = (from + by * (step / 20f)).let { at ->
            MotionEvent.obtain(start, start + step * 16L, action, at.x, at.y, 0).also { view.dispatchTouchEvent(it) }.recycle()
        }
        touch(MotionEvent.ACTION_DOWN, 0)
        for (step in 1..20) touch(MotionEvent.ACTION_MOVE, step)
        touch(MotionEvent.ACTION_UP, 20)
    }

    /** The place search's screen that [activity] opened: [query] typed, the place named [name] picked, the result handed back. */
    private fun searchPlace(activity: Activity, query: String, name: String) {
        val started = checkNotNull(shadowOf(activity).nextStartedActivityForResult) { "no place search opened" }
        val search = Robolectric.buildActivity(PlaceAutocompleteActivity::class.java, started.intent).setup()
        fun views(view: View): List<View> =
            listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
        val prediction = { views(search.get().window.decorView).firstOrNull { it is TextView && it !is EditText && it.text.toString() == name } }
        views(search.get().window.decorView).filterIsInstance<EditText>().single().setText(query)
        waitFor(activity, "the prediction $name") { prediction() != null }
        prediction()!!.performClick()
        shadowOf(activity).receiveResult(started.intent, shadowOf(search.get()).resultCode, shadowOf(search.get()).resultIntent)
        search.destroy()
    }

    /** Logs [first] in on the log-in screen of [login] and opens the main screen with [deeplink], as LoginActivity does. */
    private fun logIn(login: LoginViewModel, first: String, deeplink: Deeplink? = null): MainActivity {
        AppStartTest.logIn(login, "${first.lowercase()}@example.org")
        opened.forEach { it.pause().stop().destroy() }
        opened.clear()
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        MainActivity.start(opener, deeplink)
        restartComposeMainDispatcher()
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(opener).nextStartedActivity).setup().also { opened += it }.get()
    }

    /** Logs the user of [main] out (the account settings' log-out); gives the log-in screen's view model that follows. */
    private fun logOut(main: MainActivity): LoginViewModel {
        ViewModelProvider(main)[AccountViewModel::class.java].logout()
        var toLogin: android.content.Intent? = null
        waitFor(main, "the log-in") { toLogin = shadowOf(main).nextStartedActivity; toLogin != null }
        val login = Robolectric.buildActivity(LoginActivity::class.java, toLogin).setup().also { opened += it }.get()
        val model = ViewModelProvider(login)[LoginViewModel::class.java]
        waitFor(login, "the landing") { model.state.data?.landingStatus != null && !model.state.isLoading }
        return model
    }

    /**
     * Lena opens the tab from the bottom bar and drags the map: the search of the area it offers shows the run events
     * around the camera; a tap on Vienna's marker selects it and the sheet's button opens its detail. On the meetups
     * tab, the same search shows Otto's meetup in the Stadtpark, which its marker and button open.
     */
    @Test
    fun markersAroundTheCameraOpenTheirDetails() {
        signUp("Lena")
        signUp("Otto")
        val ottoToken = JSONObject(post("auth/v1/token", """{"email":"otto@example.org","password":"secret-pass"}""")).getString("accessToken")
        val date = java.time.Instant.now().plus(java.time.Duration.ofDays(3)).truncatedTo(java.time.temporal.ChronoUnit.SECONDS)
        post("app/v2/community-events", """{"name":"Stadtpark laps","description":"Easy laps","participantLimit":8,
            "meetingPoint":{"latitude":48.204,"longitude":16.3795},"trainingConfig":{"distance":5000,"secondsPerKm":360},
            "dates":[{"date":"$date"}],"type":"training"}""", ottoToken)
        val lena = logIn(AppStartTest.startAtLanding(backend), "Lena")
        tap(lena, lena.getString(R.string.tab_icons_locations))
        searchArea(lena)
        tapFound(lena, "Vienna's marker") { found -> found.firstOrNull { it.tag() == "Marker 48.2082,16.3738" } }
        tapFound(lena, "the event's button") { found -> sheetButtons(found).firstOrNull() }
        waitFor(lena, "the event detail") { shows(lena, "Vienna, Austria") }

        lena.onBackPressedDispatcher.onBackPressed()
        tap(lena, lena.getString(R.string.training_meetups_tag))
        searchArea(lena)
        tapFound(lena, "the meetup's marker") { found -> found.firstOrNull { it.tag() == "Marker 48.204,16.3795" } }
        // The sheet's buttons: the selected meetup's, then the create button.
        tapFound(lena, "the meetup's button") { found -> sheetButtons(found).toList().takeIf { it.size == 2 }?.first() }
        waitFor(lena, "the meetup") { shows(lena, lena.getString(R.string.title_meetup)) && shows(lena, "Stadtpark laps") }
    }

    /**
     * Jonas opens the tab from the bottom bar and creates a meetup by taps (its start point found by the place search),
     * then renames it: its distance, 5.6 mi in the form (the unit follows the locale), stays what was stored. Otto
     * attends it. Rita opens it from its link, attends it, writes a message and deletes it, finds it among her meetups,
     * and opens Otto's profile from the attendees.
     */
    @Test
    fun meetupCreatedEditedAttendedAndMessaged() {
        System.setProperty(PLACES_URL, backend.url)
        signUp("Jonas")
        signUp("Rita")
        val otto = signUp("Otto")
        val jonas = logIn(AppStartTest.startAtLanding(backend), "Jonas")
        tap(jonas, jonas.getString(R.string.tab_icons_locations))
        tap(jonas, jonas.getString(R.string.training_meetups_tag))
        // The meetup tab's sheet, below the map: its create button is an icon.
        tapFound(jonas, "the create button") { found -> sheetButtons(found).firstOrNull() }
        type(jonas, 0, "Prater run")
        type(jonas, 1, "Easy laps")
        tap(jonas, "Start point")
        searchPlace(jonas, "prater", "Prater Hauptallee, Vienna")
        waitFor(jonas, "the start point") { shows(jonas, "Prater Hauptallee, Vienna") }
        type(jonas, 2, "8")
        type(jonas, 3, "5.6")
        type(jonas, 4, "9:00")
        tap(jonas, jonas.getString(R.string.new_meetup_title))
        tap(jonas, jonas.getString(R.string.race_day_end_run_share__button_label_dismiss))
        waitFor(jonas, "the meetup") { shows(jonas, jonas.getString(R.string.meetup_title_creator)) }
        val meetup = JSONObject(get("app/v2/community-events")).getJSONArray("data").getJSONObject(0)
        val id = meetup.getString("id")
        assertEquals(9010, meetup.getJSONObject("trainingConfig").getInt("distance"))

        // Edited from the detail's edit button (the top bar's end icon): a new name, the distance shown as loaded.
        tapFound(jonas, "the edit button") { found -> found.filter { it.boundsInRoot.bottom < 56f }.maxByOrNull { it.boundsInRoot.left } }
        type(jonas, 0, "Prater tempo run")
        tap(jonas, jonas.getString(R.string.meetup_menu_label))
        waitFor(jonas, "the saved name") { get("app/v2/community-events/$id").contains("Prater tempo run") }
        assertEquals(9010, JSONObject(get("app/v2/community-events/$id")).getJSONObject("data").getJSONObject("trainingConfig").getInt("distance"))

        // Otto attends (at the stand-in).
        val dateId = JSONObject(get("app/v2/community-events/$id")).getJSONObject("data").getJSONArray("upcomingDates").getJSONObject(0).getString("id")
        val ottoToken = JSONObject(post("auth/v1/token", """{"email":"otto@example.org","password":"secret-pass"}""")).getString("accessToken")
        post("app/v2/community-event-dates/$dateId/users", "{}", ottoToken)

        // Rita, from the meetup's link: attends it, writes a message and deletes it.
        val rita = logIn(logOut(jonas), "Rita", Deeplink.LocationsTab(meetupId = id))
        tap(rita, rita.getString(R.string.meetup_button_attend))
        waitFor(rita, "attending") { shows(rita, rita.getString(R.string.meetup_button_attending)) }
        tap(rita, rita.getString(R.string.__button_label_wrtie_something))
        type(rita, 0, "See you at the Prater")
        tap(rita, rita.getString(R.string.team_write_something__button_label))
        tap(rita, rita.getString(R.string.button_show_all_comments))
        waitFor(rita, "the messages") { !shows(rita, rita.getString(R.string.title_meetup)) && shows(rita, "See you at the Prater") }
        // The message's options icon: its writer deletes it.
        tapFound(rita, "the message's options") { found -> found.lastOrNull { it.text().isEmpty() && it.boundsInRoot.left > 300f && it.boundsInRoot.top > 56f } }
        waitFor(rita, "the message deleted") { !shows(rita, "See you at the Prater") }
        assertTrue(get("app/v2/community-events/$id/comments").contains("\"data\":[]"))

        // From the attendees, Otto's row opens his profile.
        rita.onBackPressedDispatcher.onBackPressed()
        tap(rita, "2/8")
        waitFor(rita, "the attendees") { shows(rita, "OTTO R.") }
        val row = nodes(rita).last { it.text().equals("OTTO R.", true) }.boundsInRoot
        tapFound(rita, "Otto's row") { found -> found.lastOrNull { it.boundsInRoot.contains(row.centerLeft + Offset(1f, 0f)) } }
        waitFor(rita, "Otto's profile") { "GET /app/v2/users/$otto" in backend.requests }

        // Her meetups: the history, on opening, shows the meetup she attends (no pull-down).
        rita.onBackPressedDispatcher.onBackPressed()
        waitFor(rita, "the attendees again") { shows(rita, "OTTO R.") }
        rita.onBackPressedDispatcher.onBackPressed()
        waitFor(rita, "the meetup again") { shows(rita, rita.getString(R.string.title_meetup)) }
        rita.onBackPressedDispatcher.onBackPressed()
        tap(rita, rita.getString(R.string.training_meetups_tag))
        tapFound(rita, "the history button") { found -> found.firstOrNull { it.boundsInRoot.bottom < 56f && it.boundsInRoot.left > 300f } }
        waitFor(rita, "the meetup history") { shows(rita, rita.getString(R.string.title_upcoming)) }
        waitFor(rita, "the meetup in the history") { shows(rita, "Prater tempo run") }
    }

    /** Rita attends Otto's meetup for one runner (at the stand-in), which fills it; she opens it from its link and leaves it. */
    @Test
    fun aFullMeetupCanBeLeft() {
        signUp("Otto")
        signUp("Rita")
        val token = { first: String -> JSONObject(post("auth/v1/token", """{"email":"$first@example.org","password":"secret-pass"}""")).getString("accessToken") }
        val date = java.time.Instant.now().plus(java.time.Duration.ofDays(3)).truncatedTo(java.time.temporal.ChronoUnit.SECONDS)
        post("app/v2/community-events", """{"name":"Stadtpark laps","description":"Easy laps","participantLimit":1,
            "meetingPoint":{"latitude":48.204,"longitude":16.3795},"trainingConfig":{"distance":5000,"secondsPerKm":360},
            "dates":[{"date":"$date"}],"type":"training"}""", token("otto"))
        val id = JSONObject(get("app/v2/community-events")).getJSONArray("data").getJSONObject(0).getString("id")
        val dateId = JSONObject(get("app/v2/community-events/$id")).getJSONObject("data").getJSONArray("upcomingDates").getJSONObject(0).getString("id")
        post("app/v2/community-event-dates/$dateId/users", "{}", token("rita"))

        val rita = logIn(AppStartTest.startAtLanding(backend), "Rita", Deeplink.LocationsTab(meetupId = id))
        tap(rita, rita.getString(R.string.meetup_button_attending))
        waitFor(rita, "left") { "DELETE /app/v2/community-event-dates/$dateId/users" in backend.requests && !shows(rita, rita.getString(R.string.meetup_button_attending)) }
    }
}
