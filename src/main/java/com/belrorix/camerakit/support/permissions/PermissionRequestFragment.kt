/*
 * Issues runtime permission requests from a retained fragment and delivers each result to every
 * callback registered under that request code. Only the first callback for a code calls
 * requestPermissions. Later ones just join the pending list, so their own permission arguments are
 * never requested. The list is removed when the result arrives, so the same code can start a new
 * request afterwards.
 */
package com.belrorix.camerakit.support.permissions

import android.content.pm.PackageManager
import android.os.Bundle

import androidx.fragment.app.Fragment

import kotlin.jvm.internal.Ref

class PermissionRequestFragment : Fragment() {
    val pendingCallbacks = mutableMapOf<Int, MutableList<(Map<String, Boolean>) -> Unit>>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment, and with it pendingCallbacks, across configuration changes.
        retainInstance = true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Maps each permission name to whether it was granted, and a name listed twice keeps its
        // last result. An empty grant array, as on a cancelled request, yields an empty map.
        val result = grantResults.mapIndexed { index, grantResult ->
            permissions[index] to (grantResult == PackageManager.PERMISSION_GRANTED)
        }.toMap()
        pendingCallbacks.remove(requestCode)?.let {
            it.forEach { invoke -> invoke(result) }
            it.clear()
        }
    }

    fun requestPermissionsForResult(
        requestCode: Int,
        callback: (Map<String, Boolean>) -> Unit,
        vararg permissions: String
    ): PermissionRequestHandle {
        val callbacks = Ref.ObjectRef<MutableList<(Map<String, Boolean>) -> Unit>?>()
        callbacks.element = pendingCallbacks[requestCode]
        val existing = callbacks.element
        if (existing != null) {
            existing.add(callback)
        } else {
            val created = mutableListOf(callback)
            callbacks.element = created
            pendingCallbacks[requestCode] = created
            requestPermissions(permissions, requestCode)
        }
        // The handle receives the reference to the shared callback list for this code, together
        // with this callback.
        return PermissionRequestHandle(callbacks, callback)
    }
}
