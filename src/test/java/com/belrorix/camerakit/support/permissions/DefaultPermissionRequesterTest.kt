/*
 * Tests the permission requester against a real Robolectric activity. Permissions already granted
 * are answered inside the constructor without asking. Otherwise the request goes through a single
 * PermissionRequestFragment whose pending callbacks are keyed by request code. The tests feed
 * results straight into that fragment to check that one system request serves every pending
 * requester, that only the first answer is delivered, and that a closed requester gets nothing.
 */
package com.belrorix.camerakit.support.permissions

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(application = Application::class)
class DefaultPermissionRequesterTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own set-up activity
     * with no fragments yet.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val location = Manifest.permission.ACCESS_FINE_LOCATION

    /**
     * single() fails unless the activity holds exactly one fragment, so the two requesters below
     * must share it.
     */
    private fun fragment() = activity.supportFragmentManager.fragments.single() as PermissionRequestFragment

    @Test
    fun `granted permissions are answered at once without asking`() {
        // Granting before the requester is built means the callback runs inside the constructor,
        // and no system request is made.
        shadowOf(activity.application).grantPermissions(location)
        val results = mutableListOf<Map<String, Boolean>>()

        DefaultPermissionRequester(activity, setOf(location)) { results += it }

        assertEquals(listOf(mapOf(location to true)), results)
        assertNull(shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun `a missing permission is asked once and every pending request gets the answer once`() {
        val first = mutableListOf<Map<String, Boolean>>()
        val second = mutableListOf<Map<String, Boolean>>()
        DefaultPermissionRequester(activity, setOf(location)) { first += it }
        DefaultPermissionRequester(activity, setOf(location)) { second += it }
        // Two requesters for the same permission give exactly one system request for it.
        assertEquals(listOf(location), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())

        // Both callbacks wait under this one request code.
        val code = fragment().pendingCallbacks.keys.single()
        fragment().onRequestPermissionsResult(code, arrayOf(location), intArrayOf(PackageManager.PERMISSION_DENIED))
        // The denied answer was delivered first, so this later grant must not reach either
        // callback again.
        fragment().onRequestPermissionsResult(code, arrayOf(location), intArrayOf(PackageManager.PERMISSION_GRANTED))

        assertEquals(listOf(mapOf(location to false)), first)
        assertEquals(listOf(mapOf(location to false)), second)
    }

    @Test
    fun `a closed request no longer gets the answer`() {
        val results = mutableListOf<Map<String, Boolean>>()
        // Closing right after construction, before any answer arrives, must stop this callback
        // from getting a result.
        DefaultPermissionRequester(activity, setOf(location)) { results += it }.close()

        val code = fragment().pendingCallbacks.keys.single()
        fragment().onRequestPermissionsResult(code, arrayOf(location), intArrayOf(PackageManager.PERMISSION_GRANTED))

        assertEquals(emptyList<Map<String, Boolean>>(), results)
    }
}
