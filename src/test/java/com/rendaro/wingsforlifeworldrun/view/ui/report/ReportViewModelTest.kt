/*
 * Checks reporting two ways. Through the composed ReportingScreen, the test selects the first
 * reason, types a text, submits and closes the thanks dialog, then reads what the backend fixture
 * recorded for the moderations path. Directly on the view model, it loads a report, creates a
 * request from the first reason and submits with nobody logged in, expecting an error while the
 * request is kept. Each step waits on screen texts or view model state before the next.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.report

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.connect.ReportResource
import com.rendaro.wingsforlifeworldrun.view.ui.locations.LocationsBackendFixture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.Robolectric
import testsupport.clickText
import testsupport.nodes
import testsupport.pumpUntil
import testsupport.restartComposeMainDispatcher
import testsupport.runOnMain
import testsupport.texts

/**
 * The report job: a user picks a reason for a meetup message, writes what happened and sends it; the thanks
 * dialog's DONE closes the report.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ReportViewModelTest {

    private val fixture = LocationsBackendFixture()

    @After
    fun stop() = fixture.stop()

    /** Waits for [text] and taps the element that shows it. */
    private fun tap(activity: ComponentActivity, text: String) {
        // The match ignores case, so a label shown in a different case from its string resource
        // still counts.
        pumpUntil(text, shown = { texts(activity) }) { texts(activity).any { it.equals(text, ignoreCase = true) } }
        clickText(activity, text, topmost = true)
    }

    @Test
    fun filesAReportWithTheChosenReasonAndText() {
        // runOnMain hands back the block's value, so the view model is built after configuring the
        // fixture and logging in.
        val viewModel = runOnMain {
            fixture.configure()
            val accounts = fixture.accountRepository()
            fixture.signUpAndLogIn(accounts, "Rita")
            ReportViewModel(accounts)
        }
        // The report over a meetup message, as the message's options open it, with its view model in the store the
        // screen's hiltViewModel() reads.
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        // Requesting ReportViewModel once through this factory stores the prepared instance in the
        // owner's store under its class, so the screen's later lookup in that store gets it
        // instead of a new one.
        ViewModelProvider(owner.viewModelStore, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
        })[ReportViewModel::class.java]
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Compose state: the screen's close callback sets it to false, which drops ReportingScreen
        // from the composition.
        var open by mutableStateOf(true)
        restartComposeMainDispatcher()
        activity.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                if (open) ReportingScreen(ReportResource.MeetupComment, "comment-1") { open = false }
            }
        }

        // The user picks the first reason, continues, writes what happened and submits it.
        pumpUntil("the reasons", shown = { texts(activity) }) { nodes(activity).any { SemanticsProperties.ToggleableState in it.config } }
        // Read from the view model so the filed request can be matched by id; this assumes the
        // first toggleable node is the first reason in the list.
        val reason = viewModel.state.data!!.reportReasons.first()
        // Runs the node's click action directly instead of sending a touch.
        nodes(activity).first { SemanticsProperties.ToggleableState in it.config }.config[SemanticsActions.OnClick].action!!()
        tap(activity, activity.getString(R.string.training_run_onboarding__next))
        pumpUntil("the report's text field", shown = { texts(activity) }) { nodes(activity).any { it.config.getOrNull(SemanticsActions.SetText) != null } }
        nodes(activity).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!(AnnotatedString("Insulting message"))
        tap(activity, activity.getString(R.string.submit_button))
        // The thanks dialog's DONE closes the report.
        tap(activity, activity.getString(R.string.training_run_onboarding__done))
        pumpUntil("the report closed", shown = { texts(activity) }) {
            !open && texts(activity).none { it.equals(activity.getString(R.string.reporting_confirmation), true) }
        }

        assertNull(viewModel.state.error)
        // The checks below match raw JSON fragments, so they depend on the field names and quoting
        // in the recorded request; filed is also the failure message.
        val filed = runOnMain { fixture.get("app/v2/moderations") }
        assertTrue(filed, filed.contains("\"moderationReasonId\":\"${reason.id}\""))
        assertTrue(filed, filed.contains("\"resourceId\":\"comment-1\""))
        assertTrue(filed, filed.contains("Insulting message"))
    }

    @Test
    fun aFailedSubmissionShowsItsError() = runOnMain {
        fixture.configure()
        val accounts = fixture.accountRepository()
        val viewModel = ReportViewModel(accounts)
        // Each call is followed by a wait for its outcome: data first, Loading after the resource
        // is set, Success once the request is built from the first reason.
        fixture.awaitUntil { viewModel.state.data != null }
        viewModel.getReportInformation(ReportResource.Meetup, "meetup-1")
        fixture.awaitUntil { viewModel.state.data?.action == ReportAction.Loading }
        viewModel.createReportRequest(viewModel.state.data!!.reportReasons.first().id)
        fixture.awaitUntil { viewModel.state.data?.action == ReportAction.Success }

        // Nobody is logged in, so the backend refuses the report.
        viewModel.submitReport("Spam")
        fixture.awaitUntil { viewModel.state.error != null }
        assertNotNull(viewModel.state.error!!.message)
        // The failed submission leaves the created request in state, with the resource id given to
        // getReportInformation.
        assertEquals("meetup-1", viewModel.state.data!!.reportRequest!!.resourceId)
    }
}
