/*
 * Base activity that keeps its PermissionViewModel in step with the fine-location and
 * activity-recognition permissions. On every resume it reads the current grant state from the
 * system. Request results arrive through launchers registered at construction, whose callbacks
 * hold the activity weakly and either update the view model or show a denial toast. The view model
 * instance is scoped to this activity.
 */
package com.rendaro.wingsforlifeworldrun.ui.permissions

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.rendaro.wingsforlifeworldrun.R
import java.lang.ref.WeakReference

abstract class PermissionRequiredActivity : AppCompatActivity() {

    private val viewModel: PermissionViewModel by viewModels()
    /**
     * A lambda, so the Toast is built only when invoked, with this activity as its context at that
     * time.
     */
    private val locationDeniedToast = {
        Toast.makeText(this, getString(R.string.android__location_permission_denied), Toast.LENGTH_LONG).show()
    }

    private var permissionCallback: ((Boolean) -> Unit)? = null
    /**
     * From Android 10 (Q) activity recognition is a platform runtime permission; below that, the
     * Play services permission name is checked instead.
     */
    val activityRecognitionPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        Manifest.permission.ACTIVITY_RECOGNITION
    } else {
        "com.google.android.gms.permission.ACTIVITY_RECOGNITION"
    }

    /**
     * Launchers are registered in property initializers because registerForActivityResult must be
     * called before the activity is started; registering later throws.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultCallback(this))
    private val fineLocationLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), LocationResultCallback(this))
    private val activityRecognitionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ActivityRecognitionResultCallback(this)
    )

    /**
     * Re-reads both grants on each resume, so a permission granted or revoked in system settings
     * while the activity was away is reflected in the view model.
     */
    override fun onResume() {
        super.onResume()
        viewModel.setFineLocationGranted(
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        )
        viewModel.setActivityRecognitionGranted(
            ContextCompat.checkSelfPermission(
                this,
                activityRecognitionPermission
            ) == PackageManager.PERMISSION_GRANTED
        )
    }


    /**
     * Each result callback keeps only a WeakReference, so a pending result does not keep a
     * destroyed activity in memory; if the activity is gone, the result is dropped.
     */
    private class PermissionResultCallback(activity: PermissionRequiredActivity) :
        ActivityResultCallback<Boolean> {

        private val weakActivity = WeakReference(activity)

        override fun onActivityResult(granted: Boolean?) {
            weakActivity.get()?.let {
                // A denial for which the system would show a rationale only shows the toast and
                // leaves the flag at its previous value; any other denial sets the flag false.
                if (granted == true) {
                    it.viewModel.setFineLocationGranted(true)
                } else if (it.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    it.locationDeniedToast.invoke()
                } else {
                    it.viewModel.setFineLocationGranted(false)
                }
                // Runs after the view-model update in every branch, with a null result reported as
                // false.
                it.permissionCallback?.invoke(granted ?: false)
            }
        }
    }

    private class LocationResultCallback(
        activity: PermissionRequiredActivity
    ) : ActivityResultCallback<Boolean> {

        private val weakActivity = WeakReference(activity)

        /**
         * Same three-way handling as PermissionResultCallback, but there is no caller callback to
         * notify.
         */
        override fun onActivityResult(granted: Boolean) {
            weakActivity.get()?.let {
                if (granted) {
                    it.viewModel.setFineLocationGranted(true)
                } else if (it.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    it.locationDeniedToast.invoke()
                } else {
                    it.viewModel.setFineLocationGranted(false)
                }
            }
        }
    }

    private class ActivityRecognitionResultCallback(activity: PermissionRequiredActivity) :
        ActivityResultCallback<Boolean> {

        private val weakActivity = WeakReference(activity)

        override fun onActivityResult(granted: Boolean?) {
            weakActivity.get()?.let {
                // The rationale branch shows the race permissions error text instead of the
                // location message and leaves the flag unchanged.
                if (granted == true) {
                    it.viewModel.setActivityRecognitionGranted(true)
                } else if (it.shouldShowRequestPermissionRationale(Manifest.permission.ACTIVITY_RECOGNITION)) {
                    Toast.makeText(
                        it,
                        R.string.races__race_home_permissions_error_android,
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    it.viewModel.setActivityRecognitionGranted(false)
                }
            }
        }
    }
}
