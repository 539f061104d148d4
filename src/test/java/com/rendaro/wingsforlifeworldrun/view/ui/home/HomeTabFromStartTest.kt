package com.rendaro.wingsforlifeworldrun.view.ui.home

import android.Manifest
import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import backend.Backend
import com.rendaro.wingsforlifeworldrun.AppStartTest
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.AppPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.squareup.moshi.Moshi
import com.rendaro.wingsforlifeworldrun.view.ui.activity.main.MainActivity
import java.time.Duration
import java.time.Instant
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowLooper
import testsupport.clickText
import testsupport.nodes
import testsupport.pumpUntil
import testsupport.runOnMain
import testsupport.text
import testsupport.texts

/**
 * The home tab's path from the program's start: a runner logs in from the landing, the main screen opens on the home tab
 * filled from the backend stand-in (its leaderboard lists the stand-in's runners), the runner switches tabs and back,
 * opens the whole leaderboard, searches it and finds a runner, and sets a distance goal that the stand-in then returns.
 * The header counts down the days to the race, a runner of the home's leaderboard opens their profile, and once the
 * runner picks miles in the settings the home shows distances in miles.
 * The screen is driven through its semantics (what accessibility services and UI tests see).
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
// An Austrian runner: the distances are in kilometres (the unit follows the locale until the runner picks one).
@Config(qualifiers = "de-rAT-w400dp-h4000dp")
class HomeTabFromStartTest {

    private val backend = Backend.start()

    @After
    fun stop() = backend.stop()

    private fun post(path: String, json: String, token: String? = null): String {
        val request = Request.Builder().url(backend.url + path).post(json.toRequestBody("application/json".toMediaType()))
            .apply { token?.let { header("Authorization", "Bearer $it") } }.build()
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }

    private fun signUp(first: String) = post(
        "app/v2/users",
        """{"email":"${first.lowercase()}@example.org","password":"secret-pass","firstname":"$first","lastname":"Runner","countryIso2":"AT"}""",
    )

    private fun showsRunner(activity: Activity, name: String) = texts(activity).any { it.contains(name, ignoreCase = true) }

    @Test
    fun loggedInRunnerUsesTheHomeTab() {
        val ottoId = Regex("\"id\":\"([^\"]+)\"").find(signUp("Otto"))!!.groupValues[1]
        signUp("Rita")
        val daysToRace = { Duration.between(Instant.now(), backend.raceStart).toDays().toString() }
        val daysBefore = daysToRace()
        val login = AppStartTest.startAtLanding(backend)
        AppStartTest.logIn(login, "rita@example.org")
        // Logged in (and past the consent), LoginActivity opens the main screen.
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        MainActivity.start(opener, null)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(opener).nextStartedActivity).setup().get()
        val context = RuntimeEnvironment.getApplication()
        val shown = { texts(main) + backend.requests }

        // The home tab, filled from the stand-in: its leaderboard module lists the stand-in's runners, and the
        // global config's weather link brings the weather card.
        pumpUntil("the home leaderboard", shown = shown) { showsRunner(main, "Otto") && showsRunner(main, "Rita") }
        assertTrue(texts(main).any { it == context.getString(R.string.weather_card_title) })
        // The header counts the days down to the stand-in's race.
        val header = texts(main)
        assertTrue(header.toString(), header[header.indexOf("DAYS") - 1] in setOf(daysBefore, daysToRace()))

        // A runner of the leaderboard module opens that runner's profile.
        nodes(main).first { it.text().contains("Otto", ignoreCase = true) && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        pumpUntil("Otto's profile", shown = shown) { "GET /app/v2/users/$ottoId" in backend.requests }
        main.onBackPressedDispatcher.onBackPressed()
        pumpUntil("the home after the profile", shown = shown) { texts(main).contains("DAYS") }

        // The top bar's actions stand side by side; the first here (no chat, no inbox without consent) opens the search.
        val actions = nodes(main, withDialogs = false).filter {
            it.config.getOrNull(SemanticsActions.OnClick) != null && it.text().isEmpty() &&
                it.config.getOrNull(SemanticsProperties.ContentDescription) == null && it.boundsInRoot.top < 200f
        }.toList()
        assertTrue(actions.map { it.boundsInRoot }.toString(), actions.size == 2 && actions.all { it.boundsInRoot.width > 0f })
        actions.minBy { it.boundsInRoot.left }.config[SemanticsActions.OnClick].action!!.invoke()
        pumpUntil("the search screen", shown = shown) { nodes(main).any { it.config.getOrNull(SemanticsActions.SetText) != null } }
        main.onBackPressedDispatcher.onBackPressed()
        pumpUntil("the home again", shown = shown) { showsRunner(main, "Otto") }

        // Another tab and back.
        clickText(main, context.getString(R.string.tab_icons__team))
        pumpUntil("the team tab", shown = shown) { !showsRunner(main, "Otto") }
        clickText(main, context.getString(R.string.tab_icons__home))
        pumpUntil("the home tab again", shown = shown) { showsRunner(main, "Otto") }

        // The whole leaderboard, then its search finds one runner.
        clickText(main, context.getString(R.string.team_feed__view_all))
        pumpUntil("the leaderboard screen", shown = shown) {
            nodes(main).any { it.config.getOrNull(SemanticsActions.SetText) != null } && showsRunner(main, "Otto")
        }
        val field = nodes(main).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("rit"))
        pumpUntil("the typed query", shown = shown) { nodes(main).any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "rit" } }
        nodes(main).first { it.config.getOrNull(SemanticsActions.OnImeAction) != null }
            .config[SemanticsActions.OnImeAction].action!!.invoke()
        pumpUntil("the search result", shown = shown) { showsRunner(main, "Rita") && !showsRunner(main, "Otto") }

        // Back on the home tab, the goal card opens the goal screen; the goal set there is saved to the user.
        main.onBackPressedDispatcher.onBackPressed()
        pumpUntil("the home list", shown = shown) { texts(main).any { it.equals(context.getString(R.string.home_pre_race_not_reg__button_label_goal), true) } }
        clickText(main, context.getString(R.string.home_pre_race_not_reg__button_label_goal))
        pumpUntil("the goal slider", shown = shown) { nodes(main).any { it.config.getOrNull(SemanticsActions.SetProgress) != null } }
        nodes(main).first { it.config.getOrNull(SemanticsActions.SetProgress) != null }
            .config[SemanticsActions.SetProgress].action!!.invoke(21f)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        // The save button shows its label (no format placeholder left unfilled).
        val save = context.getString(R.string.account_set_a_goal_details_empty__button_label)
        assertTrue(save, texts(main).contains(save) && !save.contains('%'))
        clickText(main, save)
        pumpUntil("the saved goal", shown = shown) { backend.requests.any { it.startsWith("PATCH /app/v2/users/me") } }

        val token = Regex("\"accessToken\":\"([^\"]+)\"").find(
            post("auth/v1/token", """{"email":"rita@example.org","password":"secret-pass"}"""),
        )!!.groupValues[1]
        val me = OkHttpClient().newCall(
            Request.Builder().url(backend.url + "app/v2/users/me").header("Authorization", "Bearer $token").build(),
        ).execute().use { it.body!!.string() }
        assertTrue(me, me.contains("\"personalGoal\":21000"))

        // The runner picks miles: the settings' unit item keeps the choice in the user's preferences (the account tab's
        // settings can't be reached by taps yet: that tab lays out at 0×0); the home's leaderboard and goal card follow.
        val kilometres = context.getString(R.string.demo_run_run_data__distance_kilometers).uppercase()
        pumpUntil("the home after the goal", shown = shown) { texts(main).any { it.contains("OTTO") && it.contains(kilometres) } }
        val moshi = Moshi.Builder().build()
        runOnMain { UserPreferencesStore(context, AppPreferences(context, moshi), moshi).setDistanceUnitIsKm(false) }
        val miles = context.getString(R.string.demo_run_run_data__distance_miles).uppercase()
        pumpUntil("the home in miles", shown = shown) {
            texts(main).any { it.contains("OTTO") && it.contains(miles) } && texts(main).any { Regex("13[.,]05").containsMatchIn(it) }
        }
    }

    @Test
    fun missingBackgroundLocationIsAskedOfTheSystem() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACTIVITY_RECOGNITION,
        )
        signUp("Rita")
        AppStartTest.logIn(AppStartTest.startAtLanding(backend), "rita@example.org")
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        MainActivity.start(opener, null)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(opener).nextStartedActivity).setup().get()

        // Only the background location is missing: the home tab's dialog asks for it, and its button asks the system.
        pumpUntil("the background location dialog", shown = { texts(main) }) {
            texts(main).any { it.startsWith(context.getString(R.string.onboarding_app_exp_location_permissions)) }
        }
        clickText(main, context.getString(R.string.demo_run_tool_tip_3_gps_consent__button_label), topmost = true)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(listOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
            shadowOf(main).lastRequestedPermission?.requestedPermissions?.toList())
    }
}
