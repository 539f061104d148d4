package com.rendaro.wingsforlifeworldrun.view.ui.profile

import android.app.Application
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.repository.AnalyticsRepository
import app.repository.NetworkTimeRepository
import app.repository.RaceTimeRepository
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.EventApi
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.RunEventRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.UserProfileRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.util.formatDistanceAtLeastOne
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsBackendFixture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowLooper
import testsupport.restartComposeMainDispatcher
import testsupport.runOnMain

/**
 * The profile job: a runner opens another runner's profile and the screen shows what the backend holds of them,
 * their name, the race they are registered for (the ticket carousel), their team and their distance goal.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(application = Application::class, qualifiers = "w400dp-h3000dp")
class UserProfileScreenTest {

    private val fixture = LocationsBackendFixture()

    @After
    fun stop() = fixture.stop()

    /** POSTs [json] to [path] of the stand-in's API as the logged-in user. */
    private suspend fun post(path: String, json: String) {
        val token = fixture.userPreferences.getUserAuth()?.accessToken
        val request = Request.Builder().url(fixture.backend.url + path).header("Authorization", "Bearer $token")
            .post(json.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use { check(it.isSuccessful) { "POST $path: ${it.code}" } }
    }

    @Test
    fun anotherRunnersProfileShowsTheirNameRaceTeamAndGoal() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val (ottoId, viewModel) = runOnMain {
            fixture.configure()
            val accounts = fixture.accountRepository()
            fixture.signUpAndLogIn(accounts, "Otto")
            val ottoId = accounts.getUserInfo().first()!!.id
            // Otto registers for the Vienna race (what the registration site does) and starts a team.
            post("app/v2/users/$ottoId/participants", """{"firstname":"Otto","lastname":"Runner","nationalityIso2":"AT",
                "category":"M40","startnumber":"4711","isAppParticipant":false,"eventId":"flagship-vienna","eventYear":2026}""")
            post("app/v2/teams", """{"name":"Danube Wings","goal":100,"goalCurrency":"EUR","description":"","isLocked":false}""")
            // His goal, as the goal screen saves it: 21.5 km.
            accounts.updateUserGoal(21500)
            accounts.logout()
            fixture.signUpAndLogIn(accounts, "Rita")

            val eventApi = fixture.authenticated.create(EventApi::class.java)
            val raceTime = fixture.collaborator<RaceTimeRepository>()
            val clock = fixture.collaborator<NetworkTimeRepository>()
            ottoId to UserProfileViewModel(
                UserProfileRepositoryImpl(fixture.accountApi, eventApi, fixture.userPreferences, fixture.appPreferences, accounts, raceTime, clock),
                accounts,
                RunEventRepositoryImpl(fixture.accountApi, eventApi, fixture.userPreferences, raceTime, clock),
                fixture.collaborator<AnalyticsRepository> { },
            )
        }

        restartComposeMainDispatcher()
        activity.setContent {
            UserProfileScreen(ottoId, activity, {}, {}, {}, {}, {}, viewModel)
        }
        // His goal card shows his goal in the viewer's unit.
        val goal = { viewModel.state.data?.config?.isMetric?.let { 21500.formatDistanceAtLeastOne(it) } ?: "(no unit yet)" }
        val expected = { listOf("OTTO RUNNER", "VIENNA", "2026 · M40", "DANUBE WINGS", goal()) }
        val end = System.currentTimeMillis() + 30_000
        var texts = emptyList<String>()
        // Compose draws on frames: the main looper's clock moves a frame at a time while the requests come back.
        while (!expected().all { e -> texts.any { it.contains(e) } } && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
            texts = screenTexts(activity)
        }
        expected().forEach { e -> assertTrue("$e in $texts", texts.any { it.contains(e) }) }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun screenTexts(activity: ComponentActivity): List<String> {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val root = content.getChildAt(0) as RootForTest
        // What a drawing pass would do: lay out what the last frame changed.
        root.measureAndLayoutForTest()
        return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } } 
    }
}
