package com.belrorix.camerakit.support.permissions

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import java.io.Closeable

/**
 * Asks for [permissions][Set] on behalf of a lens source: permissions already granted are answered at once;
 * the others are requested through a [PermissionRequestFragment] added to the context's activity, and the
 * returned [Closeable] drops the callback. Without an activity, the missing permissions are answered as denied.
 */
internal object DefaultPermissionRequester : (Context, Set<String>, (Map<String, Boolean>) -> Unit) -> Closeable {

    private const val FRAGMENT_TAG = "com.belrorix.camerakit.support.permissions.PermissionRequestFragment"
    private const val REQUEST_CODE = 0x4C50

    override fun invoke(context: Context, permissions: Set<String>, callback: (Map<String, Boolean>) -> Unit): Closeable {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        val activity = context.findActivity()
        if (missing.isEmpty() || activity == null) {
            callback(permissions.associateWith { it !in missing })
            return Closeable {}
        }
        val fragmentManager = activity.supportFragmentManager
        val fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG) as? PermissionRequestFragment
            ?: PermissionRequestFragment().also {
                fragmentManager.beginTransaction().add(it, FRAGMENT_TAG).commitNow()
            }
        return fragment.requestPermissionsForResult(REQUEST_CODE, callback, *missing.toTypedArray())
    }

    private tailrec fun Context.findActivity(): FragmentActivity? = when (this) {
        is FragmentActivity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}
