package com.rendaro.wingsforlifeworldrun.view.ui.postrun

import android.app.Application
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.rendaro.wingsforlifeworldrun.domain.util.formatDistanceDefault
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.lang.reflect.Proxy
import org.robolectric.shadows.ShadowLooper
import android.provider.OpenableColumns
import androidx.core.content.FileProvider
import androidx.room.Room
import androidx.work.WorkManager
import app.repository.AnalyticsRepository
import app.repository.ConsentRepository
import app.repository.RunningStateRepositoryStub
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.TrainingRunApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.database.PersistentDatabase
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.DebugHelperPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunConfigPreferences
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.RunningStatePreferences
import com.rendaro.wingsforlifeworldrun.domain.model.EndRunReason
import com.rendaro.wingsforlifeworldrun.domain.model.PersistableRunningState
import com.rendaro.wingsforlifeworldrun.domain.model.RunningState
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.AccountRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.CameraKitRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.LocalRunRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.NetworkTimeRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.RaceTimeRepositoryImpl
import com.rendaro.wingsforlifeworldrun.domain.repository.impl.RunSessionRepositoryImpl
import com.rendaro.wingsforlifeworldrun.model.race.RaceResult
import com.rendaro.wingsforlifeworldrun.model.race.RunType
import com.rendaro.wingsforlifeworldrun.model.race.RunnerLocation
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsBackendFixture
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.pubsub.LocationDebugData
import org.robolectric.annotation.GraphicsMode
import testsupport.restartComposeMainDispatcher
import testsupport.clickText
import testsupport.nodes
import testsupport.pumpUntil
import testsupport.runOnMain
import testsupport.text
import testsupport.texts

/**
 * After a training run: the post-run view model shows the run's result, renames the run on the
 * backend stand-in and deletes it there, then sets the run ready again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class PostRunViewModelTest {

    private val fixture = LocationsBackendFixture()

    @After
    fun stop() {
        forgetFileProviderRoots()
        fixture.stop()
    }

    /** FileProvider keeps each authority's roots for the JVM's life; each test's app has its own data folder. */
    private fun forgetFileProviderRoots() =
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    private var runSetReady = false

    /** The run's recorded locations (latitude to longitude). */
    private var track = emptyList<Pair<Double, Double>>()

    /** The running state of a run the user ended; setting the run ready is recorded. */
    private val runningState = object : RunningStateRepositoryStub() {
        override val runningStateFlow: Flow<Pair<RunningState, Long>> =
            flowOf(PersistableRunningState.Ended(EndRunReason.UserEnded) to 0L)
        override fun getRunLocations(): Flow<List<RunnerLocation>> = flowOf(track.map { (latitude, longitude) ->
            RunnerLocation(0, 0, 0, 0, latitude, longitude, latitude, longitude, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, "gps", "running", 0.0, 0.0,
                false, 0.0, "", "", true, LocationDebugData(null, null, null, null, null, null, null, null, null, emptyList()))
        })
        override suspend fun setRunReady() {
            runSetReady = true
        }
    }

    /** A signed-in runner whose 30-minute, 5 km training run just ended, the server run's id and the view model. */
    private suspend fun endedTrainingRun(): Pair<String, PostRunViewModel> {
        fixture.configure()
        val context = fixture.context
        val workManager = fixture.accountRepository().let { WorkManager.getInstance(context) }
        val appScope = ScopeHolder()
        val clock = NetworkTimeRepositoryImpl(workManager, appScope)
        val raceTime = RaceTimeRepositoryImpl(fixture.appPreferences, fixture.userPreferences, RunningStatePreferences(context), clock, appScope)
        val accounts = AccountRepositoryImpl(
            context, fixture.accountApi, fixture.externalApi, fixture.userPreferences, fixture.appPreferences, RunConfigPreferences(context),
            raceTime, fixture.collaborator(), clock, RunningStatePreferences(context), DebugHelperPreferences(context), workManager,
            fixture.collaborator { },
        )
        fixture.signUpAndLogIn(accounts, "Paula")
        val database = Room.inMemoryDatabaseBuilder(context, PersistentDatabase::class.java).allowMainThreadQueries().build()
        val localRuns = LocalRunRepositoryImpl(database.runEventDao(), database.runMetadataDao(), database.positionDao(),
            RunningStatePreferences(context), clock, raceTime, fixture.userPreferences)
        val cameraKit = CameraKitRepositoryImpl(fixture.userPreferences, fixture.appPreferences, fixture.moshi, fixture.collaborator())
        val runSessions = RunSessionRepositoryImpl(context.packageName, fixture.appPreferences, fixture.userPreferences,
            RunConfigPreferences(context), localRuns, accounts, raceTime, clock, RunningStatePreferences(context), context,
            fixture.authenticated.create(TrainingRunApi::class.java), cameraKit, fixture.collaborator { null })

        // The run as the running screen leaves it: a local training run with its server session and last result.
        val session = runSessions.createTrainingRunSession()!!
        val localRunId = localRuns.createNewRun(isTraining = true)
        database.runMetadataDao().insert(database.runMetadataDao().getByRunId(localRunId)!!.copy(trainingSession = session))
        RunConfigPreferences(context).setLastRaceResult(RunType.PrepRun, RaceResult(5000.0, 1800L, null))

        val viewModel = PostRunViewModel(runSessions, runningState, fixture.collaborator<AnalyticsRepository> { },
            fixture.collaborator<ConsentRepository> { false }, localRuns, cameraKit, raceTime)
        fixture.awaitUntil { viewModel.state.data != null }
        return session.runId to viewModel
    }

    @Test
    fun showsTheResultRenamesAndDeletesTheRun() = runOnMain<Unit> {
        val (runId, viewModel) = endedTrainingRun()
        val shown = viewModel.state.data!!
        assertTrue(shown.config.isTrainingRun)
        assertEquals(EndRunReason.UserEnded, shown.endRunReason)
        assertEquals(5000.0, shown.raceResult!!.distance, 0.0)

        viewModel.savePrepRunSessionName("MORNING LOOP")
        fixture.awaitUntil { !viewModel.state.isLoading }
        assertEquals("MORNING LOOP", viewModel.state.data!!.runName)
        assertTrue(fixture.get("app/v2/runs/$runId").contains("MORNING LOOP"))

        viewModel.deletePrepRunSessionAndResetState(false)
        fixture.awaitUntil { viewModel.state.data!!.action != PostRunAction.RunSessionDismissed && runSetReady }
        assertEquals(PostRunAction.RunSessionDeleted(false), viewModel.state.data!!.action)
        assertTrue(fixture.get("app/v2/runs/$runId").contains("Not found"))
    }

    /** The lens shows the run's own time and pace: the result's duration is in seconds. */
    @Test
    fun lensConfigShowsTheRunTimeAndPace() = runOnMain<Unit> {
        val (_, viewModel) = endedTrainingRun()
        val lens = viewModel.state.data!!.cameraKitConfig
        assertEquals("30:00", lens.time)
        // 5 km in 30 minutes: 6:00 per kilometre, 9:39 per mile.
        assertEquals(if (lens.units == "metric") "06:00" else "09:39", lens.pace)
    }

    /**
     * The post-run screen's share: its "share run" button opens the share screen, whose map (the renderer's stand-in) loads
     * and shows the run's track; once it has, the share-sheet button hands the chooser a send intent with the picture of
     * the map and the result, saved where the screen saves it and read through the provider the post-run data names.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theShareIntentCarriesTheRunImage() {
        // An L-shaped track, so the middle of the fitted map shows the map itself.
        track = listOf(48.200 to 16.370, 48.210 to 16.370, 48.210 to 16.380)
        val viewModel = runOnMain { endedTrainingRun().second }
        forgetFileProviderRoots()
        restartComposeMainDispatcher()
        val host = showPostRunScreen(viewModel)
        val screen = host.get()
        val shareRun = screen.getString(R.string.share_run)
        pumpUntil("the share button") { texts(screen).any { it.equals(shareRun, ignoreCase = true) } }
        clickText(screen, shareRun)
        // The share screen's map has loaded once its start and end markers (which take taps) are placed.
        pumpUntil("the share screen's map") {
            nodes(screen).count { it.config.getOrNull(SemanticsProperties.TestTag).orEmpty().startsWith("Marker") && SemanticsActions.OnClick in it.config } == 2
        }
        clickAbove(screen, screen.getString(R.string.share_more))
        pumpUntil("the share sheet") { shadowOf(screen).peekNextStartedActivity() != null }

        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("image/png", share.type)
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertEquals("${viewModel.state.data!!.config.applicationId}.provider", uri.authority)
        assertTrue(share.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // The provider answers for the URI with the saved picture, whose middle is the map's.
        val image = java.io.File(screen.filesDir, "runShareScreenshot.png")
        screen.contentResolver.query(uri, null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals(image.name, it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)))
            assertEquals(image.length(), it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE)))
        }
        val picture = image.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertEquals(0xFFDCE6D2.toInt(), picture.getPixel(picture.width / 2, picture.height / 2))
        host.pause().stop().destroy()
        ShadowLooper.idleMainLooper()
    }

    /**
     * The screen's host: `hiltViewModel()` asks the activity's component for the Hilt view model keys (none here),
     * then takes the view model from the owner's factory, which hands out [viewModel].
     */
    class ScreenHost : ComponentActivity(), GeneratedComponentManager<Any> {
        override fun generatedComponent(): Any = Proxy.newProxyInstance(javaClass.classLoader,
            arrayOf(GeneratedComponent::class.java, Class.forName(HiltViewModelFactory::class.java.name + "\$ActivityCreatorEntryPoint"))) { _, method, _ ->
            if (Map::class.java.isAssignableFrom(method.returnType)) emptyMap<Any, Any>() else if (Set::class.java.isAssignableFrom(method.returnType)) emptySet<Any>() else null
        }
    }

    private fun owner(viewModel: ViewModel) = object : ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
        override val viewModelStore = ViewModelStore()
        override val defaultViewModelProviderFactory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
        }
    }

    /** Shows the post-run screen of [viewModel] in a new host activity. */
    private fun showPostRunScreen(viewModel: ViewModel) = Robolectric.buildActivity(ScreenHost::class.java).setup().also {
        it.get().setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner(viewModel)) {
                PostRunScreen({}, {}, {}, {}, {})
            }
        }
    }

    /** Clicks the control just before the label [label] (a share button's label sits under it). */
    private fun clickAbove(activity: ComponentActivity, label: String) =
        nodes(activity).takeWhile { it.text() != label }.last { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()

    /** A run renamed on the post-run screen is exported under its new name. */
    @Test
    fun theRenamedRunIsExportedUnderItsName() {
        val viewModel = runOnMain { endedTrainingRun().second }
        forgetFileProviderRoots()
        restartComposeMainDispatcher()
        val host = showPostRunScreen(viewModel)
        val screen = host.get()
        val export = screen.getString(R.string.export_run_data)
        pumpUntil("the export option", shown = { texts(screen) }) { texts(screen).any { it.equals(export, ignoreCase = true) } }
        runOnMain { viewModel.savePrepRunSessionName("MORNING LOOP") }
        pumpUntil("the new name") { viewModel.state.data!!.runName == "MORNING LOOP" && !viewModel.state.isLoading }
        clickText(screen, export)
        pumpUntil("the share sheet") { shadowOf(screen).peekNextStartedActivity() != null }
        val share = shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("MORNINGLOOP.gpx", share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)
        host.pause().stop().destroy()
        ShadowLooper.idleMainLooper()
    }

    /** From the end of the run, the post-run screen shows that run's distance. */
    @Test
    fun theScreenShowsTheEndedRunsDistance() {
        val viewModel = runOnMain { endedTrainingRun().second }
        val data = viewModel.state.data!!
        val distance = data.raceResult!!.distance.toInt().formatDistanceDefault(data.config.isDistanceInKm)
        val host = showPostRunScreen(viewModel)
        val screen = host.get()
        pumpUntil("the distance $distance", shown = { texts(screen) }) { texts(screen).any { it.contains(distance) } }
        // The screen goes away with nothing of it left on the main looper.
        host.pause().stop().destroy()
        ShadowLooper.idleMainLooper()
    }
}
