/*
 * Base fragment that requests fine location, background location and activity recognition for its
 * subclasses and mirrors the grants into its own PermissionViewModel. A subclass calls a request
 * method with a callback. The callback is stored, the matching launcher asks the system, and the
 * result callback updates the view model, possibly shows a toast, then passes the outcome on.
 * onResume refreshes the location and recognition flags from the system, and both onViewCreated
 * and onResume refresh the battery-optimization flag.
 */
package com.rendaro.wingsforlifeworldrun.ui.permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.rendaro.wingsforlifeworldrun.R
import java.lang.ref.WeakReference

abstract class PermissionRequiredFragment : Fragment() {

    private val viewModel: PermissionViewModel by viewModels()
    /**
     * One pending caller callback per permission. A second request made before the result arrives
     * replaces the first, so only the latest caller is notified.
     */
    private var fineLocationCallback: ((Boolean) -> Unit)? = null
    private var backgroundLocationCallback: ((Boolean) -> Unit)? = null
    private var activityRecognitionCallback: ((Boolean) -> Unit)? = null
    private val locationDeniedToast = {
        Toast.makeText(context, getString(R.string.android__location_permission_denied), Toast.LENGTH_LONG).show()
    }
    /**
     * Registered at construction, since a fragment must register result launchers before it is
     * created.
     */
    private val fineLocationLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), FineLocationResultCallback(this))

    private val activityRecognitionPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        Manifest.permission.ACTIVITY_RECOGNITION
    } else {
        "com.google.android.gms.permission.ACTIVITY_RECOGNITION"
    }
    private val activityRecognitionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ActivityRecognitionResultCallback(this)
    )
    private val backgroundLocationLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            BackgroundLocationResultCallback(this)
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateBatteryOptimizationState()
    }

    /**
     * The request shortcuts depend on these flags. Until the first onResume they are still false,
     * so any request made before then launches the system prompt.
     */
    override fun onResume() {
        super.onResume()
        val context = requireContext()
        viewModel.setFineLocationGranted(
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        )
        viewModel.setActivityRecognitionGranted(
            ContextCompat.checkSelfPermission(
                context,
                activityRecognitionPermission
            ) == PackageManager.PERMISSION_GRANTED
        )
        updateBatteryOptimizationState()
    }

    /**
     * If the view model already records a grant, the callback runs at once with true and no prompt
     * is shown. Otherwise the callback is stored and later called by
     * ActivityRecognitionResultCallback.
     */
    fun requestActivityRecognition(callback: (Boolean) -> Unit) {
        if (viewModel.activityRecognitionGranted.value == true) {
            callback.invoke(true)
        } else {
            activityRecognitionCallback = callback
            activityRecognitionLauncher.launch(activityRecognitionPermission)
        }
    }

    /**
     * Same shortcut as requestActivityRecognition, with the result coming back through
     * FineLocationResultCallback.
     */
    fun requestFineLocation(callback: (Boolean) -> Unit) {
        if (viewModel.fineLocationGranted.value == true) {
            callback.invoke(true)
        } else {
            fineLocationCallback = callback
            fineLocationLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    /**
     * There is no already-granted shortcut here. The callback is stored first, and the launch
     * happens only from Android 10, where background location is its own runtime permission; below
     * that nothing is launched and this method does not invoke the callback.
     */
    fun requestBackgroundLocation(callback: (Boolean) -> Unit) {
        backgroundLocationCallback = callback
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            backgroundLocationLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
    }

    /**
     * Writes whether the app is exempt from battery optimizations straight into the view model's
     * alias field, which ignoringBatteryOptimizations exposes as the same object.
     */
    private fun updateBatteryOptimizationState() {
        val powerManager = context?.getSystemService(Context.POWER_SERVICE) as PowerManager
        val result = powerManager.isIgnoringBatteryOptimizations(context?.packageName)
        viewModel.mutableBatteryOptimizationAlias.value = result
    }

    private class FineLocationResultCallback(fragment: PermissionRequiredFragment) :
        ActivityResultCallback<Boolean> {

        private val weakFragment = WeakReference(fragment)

        override fun onActivityResult(granted: Boolean) {
            weakFragment.get()?.let {
                if (granted) {
                    it.viewModel.setFineLocationGranted(true)
                } else if (it.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    it.locationDeniedToast.invoke()
                } else {
                    it.viewModel.setFineLocationGranted(false)
                }
                // The stored callback receives the raw result in every branch, including the
                // rationale branch where the flag is left unchanged.
                it.fineLocationCallback?.invoke(granted)
            }
        }
    }

    private class ActivityRecognitionResultCallback(fragment: PermissionRequiredFragment) :
        ActivityResultCallback<Boolean> {

        private val weakFragment = WeakReference(fragment)

        override fun onActivityResult(granted: Boolean?) {
            weakFragment.get()?.let { fragment ->
                if (granted == true) {
                    fragment.viewModel.setActivityRecognitionGranted(true)
                } else if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.ACTIVITY_RECOGNITION)) {
                    fragment.locationDeniedToast.invoke()
                } else {
                    fragment.viewModel.setActivityRecognitionGranted(false)
                }
                // A null result is passed on as false.
                fragment.activityRecognitionCallback?.invoke(granted ?: false)
            }
        }
    }

    private class BackgroundLocationResultCallback(fragment: PermissionRequiredFragment) :
        ActivityResultCallback<Boolean> {

        private val weakFragment = WeakReference(fragment)

        /**
         * On a grant the fine-location flag is set true. On a denial without rationale the flag is
         * instead re-read from the system, since refusing background access leaves the foreground
         * fine-location grant as it was.
         */
        override fun onActivityResult(granted: Boolean?) {
            weakFragment.get()?.let { fragment ->
                if (granted == true) {
                    fragment.viewModel.setFineLocationGranted(true)
                } else if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                    fragment.locationDeniedToast.invoke()
                } else {
                    fragment.viewModel.setFineLocationGranted(
                        ContextCompat.checkSelfPermission(
                            fragment.requireContext(),
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                    )
                }
                fragment.backgroundLocationCallback?.invoke(granted ?: false)
            }
        }
    }

    /**
     * Wraps the label in double quotes, so a label Allow becomes "Allow". Below Android 11 the
     * text comes from the app's own string resource.
     */
    fun getBackgroundPermissionLabel() = "\"" + when {
        // Android 11+ provides the system label of the background location option.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
            context?.packageManager?.backgroundPermissionOptionLabel
        }
        else -> getString(R.string.race_day_access_location_permission_variable)
    } + "\""
}
