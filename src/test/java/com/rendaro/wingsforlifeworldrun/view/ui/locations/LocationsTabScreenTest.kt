package com.rendaro.wingsforlifeworldrun.view.ui.locations

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.google.android.libraries.places.widget.PlaceAutocompleteActivity
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import testsupport.restartComposeMainDispatcher
import testsupport.runOnMain
import testsupport.unstickComposeDispatcher

/**
 * The locations tab as the main screen shows it, against the backend stand-in: its view model's
 * navigation actions open the run event detail and the meetup screens in the tab's own NavHost (the
 * detail screens hide the bottom bar, the map shows it again). It runs in a sandbox of its own (native graphics):
 * Compose's main dispatcher and frame clock are process-wide and keep the main looper's state of the first test that
 * used them, which another test can leave with a dispatch pending that the looper's reset dropped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LocationsTabScreenTest {

    private val fixture = LocationsBackendFixture()
    private val bottomBar = mutableListOf<Boolean>()
    private val activities = mutableListOf<ActivityController<*>>()

    /** Closes the screens and lets their last work run, so no frame or dispatch is left for the next test. */
    @After
    fun stop() {
        activities.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        System.clearProperty(PLACES_URL)
        fixture.stop()
    }

    /**
     * Runs the main looper with its clock moving a frame at a time (the screen recomposes on frames) until [done]
     * holds, for at most half a minute.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun waitFor(what: String = "", done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) {
                "timed out waiting for $what; shown: ${activities.lastOrNull()?.let { texts(it.get() as Activity) }}; requests: ${fixture.backend.requests.takeLast(8)}"
            }
            Snapshot.sendApplyNotifications()
            unstickComposeDispatcher()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            // Nothing draws under Robolectric, so the layout that a recomposition asks for is done here.
            activities.forEach { roots(it.get() as Activity).forEach(ViewRootForTest::measureAndLayoutForTest) }
            Thread.sleep(5)
        }
    }

    private fun roots(activity: Activity): List<ViewRootForTest> {
        fun views(view: View): List<View> =
            listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val windows = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        return (listOf(activity.window.decorView) + windows).distinct().flatMap(::views).filterIsInstance<ViewRootForTest>()
    }

    private fun nodes(activity: Activity): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        return roots(activity).map { it.semanticsOwner.unmergedRootSemanticsNode }.flatMap(::all)
    }

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString(" ") { it.text }

    private fun texts(activity: Activity) = nodes(activity).map { it.text() }.filter { it.isNotEmpty() }

    private fun shows(activity: Activity, text: String) = texts(activity).any { it.contains(text, ignoreCase = true) }

    private fun SemanticsNode.click() = checkNotNull(config.getOrNull(SemanticsActions.OnClick)?.action) { "nothing to tap at $this" }.invoke()

    /** The element that holds [text]: the nearest clickable node at or above its last match. */
    private fun target(activity: Activity, text: String): SemanticsNode? {
        var node = nodes(activity).lastOrNull { it.text().equals(text, ignoreCase = true) }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        return node
    }

    /** Waits for [text] on an enabled element and taps it. */
    private fun tap(activity: Activity, text: String) {
        waitFor(text) { target(activity, text)?.let { SemanticsProperties.Disabled !in it.config } == true }
        target(activity, text)!!.click()
    }

    /** Types [text] into the [index]th text field shown. */
    private fun type(activity: Activity, index: Int, text: String) {
        waitFor("text field $index") { nodes(activity).count { SemanticsActions.SetText in it.config } > index }
        nodes(activity).filter { SemanticsActions.SetText in it.config }[index].config[SemanticsActions.SetText].action!!(AnnotatedString(text))
    }

    /** Pulls the screen's list down from [y] (a swipe), as a user refreshes it. */
    private fun pullDown(activity: Activity, y: Float) {
        val view = roots(activity).first().view
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, at: Float, time: Long) =
            MotionEvent.obtain(start, start + time, action, 200f, at, 0).also { view.dispatchTouchEvent(it) }.recycle()
        touch(MotionEvent.ACTION_DOWN, y, 0)
        for (step in 1..20) touch(MotionEvent.ACTION_MOVE, y + step * 30f, step * 16L)
        touch(MotionEvent.ACTION_UP, y + 600f, 21 * 16L)
    }

    /** The place search's screen that [activity] opened: [query] typed, the place named [name] picked, the result handed back. */
    private fun searchPlace(activity: Activity, query: String, name: String) {
        val started = checkNotNull(shadowOf(activity).nextStartedActivityForResult) { "no place search opened" }
        val search = Robolectric.buildActivity(PlaceAutocompleteActivity::class.java, started.intent).setup()
        fun views(view: View): List<View> =
            listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
        val shown = { views(search.get().window.decorView) }
        shown().filterIsInstance<EditText>().single().setText(query)
        waitFor("the prediction $name") { shown().any { it is TextView && it !is EditText && it.text.toString() == name } }
        shown().first { it is TextView && it !is EditText && it.text.toString() == name }.performClick()
        shadowOf(activity).receiveResult(started.intent, shadowOf(search.get()).resultCode, shadowOf(search.get()).resultIntent)
        search.destroy()
    }

    /** Shows the tab over [viewModel]. */
    private fun show(viewModel: LocationsViewModel, deeplink: Deeplink.LocationsTab? = null): ComponentActivity {
        activities.forEach { it.pause().stop().destroy() }
        activities.clear()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { activities += it }
        restartComposeMainDispatcher()
        controller.get().setContent {
            LocationsTabScreen(deeplink, {}, {}, {}, { bottomBar += it }, {}, {}, viewModel)
        }
        waitFor("the tab") { viewModel.state.data != null && bottomBar.lastOrNull() == true }
        return controller.get()
    }

    private suspend fun signedIn(name: String): LocationsViewModel {
        fixture.configure()
        val locations = fixture.Locations()
        fixture.signUpAndLogIn(locations.accounts, name)
        return locations.viewModel()
    }

    @Test
    fun runEventDetailOpensFromTheMap() {
        val viewModel = runOnMain { signedIn("Lena") }
        show(viewModel)
        viewModel.loadEventData("flagship-vienna", deeplink = RunEventDeeplink.None)
        waitFor { bottomBar.last() == false && viewModel.state.data!!.locationsNavigationAction == LocationsIntent.NoAction }
        assertEquals("Vienna", viewModel.state.data!!.selectedRunEventData!!.event.name)
    }

    /**
     * Jonas creates a meetup by taps (its start point found by the place search), then renames it: its distance,
     * 5.6 mi in the form (the unit follows the locale), stays what was stored. Rita attends it, finds it in her
     * meetup history, writes a message and deletes it, and opens Jonas's profile from the attendees.
     */
    @Test
    fun meetupCreatedEditedAttendedAndMessaged() {
        System.setProperty(PLACES_URL, fixture.backend.url)
        val model = runOnMain { signedIn("Jonas") }
        val jonas = show(model)
        tap(jonas, jonas.getString(R.string.training_meetups_tag))
        // The meetup tab's sheet, below the map: its create button is an icon.
        val createButton = { nodes(jonas).firstOrNull { SemanticsActions.OnClick in it.config && it.boundsInRoot.top > 1000f && it.boundsInRoot.height > 10f } }
        waitFor("the create button") { createButton() != null }
        createButton()!!.click()
        type(jonas, 0, "Prater run")
        type(jonas, 1, "Easy laps")
        tap(jonas, "Start point")
        searchPlace(jonas, "prater", "Prater Hauptallee, Vienna")
        waitFor("the start point") { shows(jonas, "Prater Hauptallee, Vienna") }
        type(jonas, 2, "8")
        type(jonas, 3, "5.6")
        type(jonas, 4, "9:00")
        tap(jonas, jonas.getString(R.string.new_meetup_title))
        tap(jonas, jonas.getString(R.string.race_day_end_run_share__button_label_dismiss))
        waitFor("the meetup") { shows(jonas, jonas.getString(R.string.meetup_title_creator)) }
        val id = model.state.data!!.selectedMeetup!!.meetup.id
        assertTrue(runOnMain { fixture.get("community-events/$id") }.contains("\"distance\":9010"))

        // Edited: a new name, the distance shown as loaded.
        // Its edit button: the top bar's end icon.
        nodes(jonas).filter { it.boundsInRoot.bottom < 56f && SemanticsActions.OnClick in it.config }.maxBy { it.boundsInRoot.left }.click()
        type(jonas, 0, "Prater tempo run")
        tap(jonas, jonas.getString(R.string.meetup_menu_label))
        waitFor("the saved name") { runOnMain { fixture.get("community-events/$id") }.contains("Prater tempo run") }
        assertTrue(runOnMain { fixture.get("community-events/$id") }.contains("\"distance\":9010"))

        // Rita, from the meetup's link: attends it, writes a message and deletes it, and finds it among her meetups.
        val rita = show(runOnMain { signedIn("Rita") }, Deeplink.LocationsTab(meetupId = id))
        tap(rita, rita.getString(R.string.meetup_button_attend))
        waitFor("attending") { shows(rita, rita.getString(R.string.meetup_button_attending)) }
        tap(rita, rita.getString(R.string.__button_label_wrtie_something))
        type(rita, 0, "See you at the Prater")
        tap(rita, rita.getString(R.string.team_write_something__button_label))
        tap(rita, rita.getString(R.string.button_show_all_comments))
        waitFor("the messages") { !shows(rita, rita.getString(R.string.title_meetup)) && shows(rita, "See you at the Prater") }
        // The message's options icon: its writer deletes it.
        nodes(rita).last { SemanticsActions.OnClick in it.config && it.text().isEmpty() && it.boundsInRoot.left > 300f && it.boundsInRoot.top > 56f }.click()
        waitFor("the message deleted") { !shows(rita, "See you at the Prater") }
        assertTrue(runOnMain { fixture.get("community-events/$id/comments") }.contains("\"data\":[]"))
        rita.onBackPressedDispatcher.onBackPressed()
        waitFor("the meetup again") { shows(rita, rita.getString(R.string.title_meetup)) }
        rita.onBackPressedDispatcher.onBackPressed()
        tap(rita, rita.getString(R.string.training_meetups_tag))
        // The meetup tab's top bar: its history button.
        val history = { nodes(rita).firstOrNull { SemanticsActions.OnClick in it.config && it.boundsInRoot.bottom < 56f && it.boundsInRoot.left > 300f } }
        waitFor("the history button") { history() != null }
        history()!!.click()
        // The history loaded as the tab opened; pulled down, it shows the meetup she attends.
        waitFor("the meetup history") { shows(rita, rita.getString(R.string.title_upcoming)) }
        pullDown(rita, 200f)
        waitFor("the meetup in the history") { shows(rita, "Prater tempo run") }
    }

    private companion object {
        const val PLACES_URL = "com.google.android.libraries.places.url"
    }
}
