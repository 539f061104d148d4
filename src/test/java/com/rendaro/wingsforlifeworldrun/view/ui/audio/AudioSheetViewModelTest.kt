package com.rendaro.wingsforlifeworldrun.view.ui.audio

import android.app.Application
import android.content.Context
import androidx.work.WorkInfo
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.AudioDownloadApi
import com.rendaro.wingsforlifeworldrun.domain.worker.audio.AudioDownloadWorker
import com.rendaro.wingsforlifeworldrun.domain.worker.audio.WorkName
import com.rendaro.wingsforlifeworldrun.domain.worker.audio.audioFolderFor
import com.rendaro.wingsforlifeworldrun.model.race.RunType
import com.rendaro.wingsforlifeworldrun.view.ui.run.RunnerBackendFixture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * The audio sheet of a signed-in runner: it lists the backend's packs of the runner's distance unit (miles
 * under the test's US locale), and choosing a race day pack downloads its files through the app's download
 * work into the folder the player reads, after which the sheet shows the pack as chosen with no download
 * pending.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AudioSheetViewModelTest {

    private lateinit var runner: RunnerBackendFixture
    private val downloads = object : WorkerFactory() {
        override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
            AudioDownloadWorker(appContext, workerParameters, runner.userPreferences,
                runner.authenticated.create(AudioDownloadApi::class.java), runner.audio, FirebaseCrashlytics.getInstance())
    }

    @After
    fun stop() = runner.close()

    @Test
    fun choosingARaceDayPackDownloadsItsFiles() {
        runner = RunnerBackendFixture(downloads)
        if (FirebaseApp.getApps(runner.context).isEmpty()) {
            FirebaseApp.initializeApp(runner.context, FirebaseOptions.Builder().setApplicationId("1:1:android:1")
                .setProjectId("wfl").setApiKey("key").build())
        }
        val viewModel = runner.viewModel { AudioSheetViewModel(runner.audio, runner.online) }
        runner.awaitUntil { viewModel.state.data != null }
        val sheet = viewModel.state.data!!
        assertEquals(listOf("raceday-mi"), sheet.raceDayPacks().map { it.id })
        assertEquals(listOf("preprun-mi"), sheet.prepRunPacks().map { it.id })

        viewModel.selectAudioPack(sheet.raceDayPacks().single())
        val driver = WorkManagerTestInitHelper.getTestDriver(runner.context)!!
        val work = { runner.workManager.getWorkInfosForUniqueWork(WorkName.RaceAudioDownloadWork.name).get() }
        // The work's initial delay lets the choice be stored before the worker reads which pack it downloads; until
        // then the selected pack is the global config's default (the kilometre pack).
        runner.awaitUntil { work().isNotEmpty() && viewModel.state.data!!.config.selectedRaceAudioPackId == "raceday-mi" }
        driver.setAllConstraintsMet(work().single().id)
        driver.setInitialDelayMet(work().single().id)
        runner.awaitUntil {
            work().single().state == WorkInfo.State.SUCCEEDED && viewModel.state.data!!.config.audioDownloadProgress["raceday-mi"] == null
        }

        val files = RunType.RaceDay.audioFolderFor(runner.context).walk().filter { it.isFile }.toList()
        assertEquals(8044L, files.single().length())
        assertEquals("raceday-mi", viewModel.state.data!!.config.selectedRaceAudioPackId)
        assertNull(viewModel.state.error)
    }
}
