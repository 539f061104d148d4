package com.rendaro.wingsforlifeworldrun.view.ui.report

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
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
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import testsupport.restartComposeMainDispatcher
import testsupport.runOnMain
import testsupport.unstickComposeDispatcher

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

    /** The semantics nodes of every window shown now (the activity's and its dialogs'), laid out as a frame would. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(activity: ComponentActivity): List<SemanticsNode> {
        fun views(view: View): List<View> =
            listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val windows = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        return (listOf(activity.window.decorView) + windows).distinct().flatMap(::views).filterIsInstance<ViewRootForTest>()
            .onEach { it.measureAndLayoutForTest() }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString(" ") { it.text }

    /** Runs the main looper (and its frame clock) until [done] holds, for at most 30 seconds. */
    private fun pumpUntil(activity: ComponentActivity, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out; shown: ${nodes(activity).map { it.text() }.filter { it.isNotEmpty() }}" }
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Snapshot.sendApplyNotifications()
            unstickComposeDispatcher()
            Thread.sleep(5)
        }
    }

    /** Waits for [text] and taps the element that holds it. */
    private fun tap(activity: ComponentActivity, text: String) {
        pumpUntil(activity) { nodes(activity).any { it.text().equals(text, ignoreCase = true) } }
        var node = nodes(activity).lastOrNull { it.text().equals(text, ignoreCase = true) }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        checkNotNull(node?.config?.getOrNull(SemanticsActions.OnClick)?.action) { "nothing to tap at $text" }.invoke()
    }

    @Test
    fun filesAReportWithTheChosenReasonAndText() {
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
        ViewModelProvider(owner.viewModelStore, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
        })[ReportViewModel::class.java]
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var open by mutableStateOf(true)
        restartComposeMainDispatcher()
        activity.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                if (open) ReportingScreen(ReportResource.MeetupComment, "comment-1") { open = false }
            }
        }

        // The user picks the first reason, continues, writes what happened and submits it.
        pumpUntil(activity) { nodes(activity).any { SemanticsProperties.ToggleableState in it.config } }
        val reason = viewModel.state.data!!.reportReasons.first()
        nodes(activity).first { SemanticsProperties.ToggleableState in it.config }.config[SemanticsActions.OnClick].action!!()
        tap(activity, activity.getString(R.string.training_run_onboarding__next))
        pumpUntil(activity) { nodes(activity).any { it.config.getOrNull(SemanticsActions.SetText) != null } }
        nodes(activity).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!(AnnotatedString("Insulting message"))
        tap(activity, activity.getString(R.string.submit_button))
        // The thanks dialog's DONE closes the report.
        tap(activity, activity.getString(R.string.training_run_onboarding__done))
        pumpUntil(activity) { !open && nodes(activity).none { it.text().equals(activity.getString(R.string.reporting_confirmation), true) } }

        assertNull(viewModel.state.error)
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
        fixture.awaitUntil { viewModel.state.data != null }
        viewModel.getReportInformation(ReportResource.Meetup, "meetup-1")
        fixture.awaitUntil { viewModel.state.data?.action == ReportAction.Loading }
        viewModel.createReportRequest(viewModel.state.data!!.reportReasons.first().id)
        fixture.awaitUntil { viewModel.state.data?.action == ReportAction.Success }

        // Nobody is logged in, so the backend refuses the report.
        viewModel.submitReport("Spam")
        fixture.awaitUntil { viewModel.state.error != null }
        assertNotNull(viewModel.state.error!!.message)
        assertEquals("meetup-1", viewModel.state.data!!.reportRequest!!.resourceId)
    }
}
