package com.rendaro.wingsforlifeworldrun.view.ui.report

import android.app.Application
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
import testsupport.runOnMain

/** The report job: a user picks a reason for a meetup message, writes what happened and sends it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ReportViewModelTest {

    private val fixture = LocationsBackendFixture()

    @After
    fun stop() = fixture.stop()

    @Test
    fun filesAReportWithTheChosenReasonAndText() = runOnMain {
        fixture.configure()
        val accounts = fixture.accountRepository()
        fixture.signUpAndLogIn(accounts, "Rita")
        val viewModel = ReportViewModel(accounts)
        fixture.awaitUntil { viewModel.state.data != null }

        viewModel.getReportInformation(ReportResource.MeetupComment, "comment-1")
        fixture.awaitUntil { viewModel.state.data?.action == ReportAction.Loading }
        val reason = viewModel.state.data!!.reportReasons.first()
        viewModel.clearAction()

        viewModel.createReportRequest(reason.id)
        fixture.awaitUntil { viewModel.state.data?.action == ReportAction.Success }
        viewModel.submitReport("Insulting message")
        fixture.awaitUntil { viewModel.state.data?.reportRequest == null && !viewModel.state.isLoading }

        assertNull(viewModel.state.error)
        val filed = fixture.get("app/v2/moderations")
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
