/*
 * Hosts a camera screen with lenses for sharing a run: it checks consent, reads optional run
 * details from the intent, picks a training or race-day lens group, and configures the
 * CameraLayout session, lenses and carousel. Once a session is available, it sets the audio volume
 * and watches the lens processor. Through AppliedLensCallback and IdleLensCallback, a newly
 * applied lens that has vendor parameters is applied again with those parameters as launch data.
 * Captured photos and videos go to PreviewActivity. Listener handles collect in closeables and are
 * closed in onDestroy, and the mute and diagnostics flags survive recreation through the
 * saved-state bundle.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.camerakit

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.app.ActivityCompat
import app.lenses.bridge.BooleanConsumer
import app.lenses.bridge.ProcessorConsumer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.model.CameraKitConfig
import com.rendaro.wingsforlifeworldrun.model.consent.SdkName
import com.belrorix.camerakit.UnauthorizedApplicationException
import com.belrorix.camerakit.extension.Extension
import com.belrorix.camerakit.internal.ParamsBuilder
import com.belrorix.camerakit.lenses.LensesComponent
import com.belrorix.camerakit.support.widget.CameraLayout
import logging.Logger
import app.repository.CameraKitRepository
import app.repository.ConsentRepository
import java.io.Closeable
import java.io.File
import java.util.UUID
import javax.inject.Inject
import kotlin.jvm.internal.Ref

class CameraKitActivity : CameraKitActivityBase() {
    private lateinit var cameraLayout: CameraLayout
    /**
     * Holds the handles from the flash listener, the lens processor observer and the result
     * observer; onDestroy closes each one, so any new subscription must be added here to be
     * released.
     */
    private val closeables = ArrayList<Closeable>()
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var lensGroups: Array<String>

    @Inject
    lateinit var consentRepository: ConsentRepository

    @Inject
    lateinit var cameraKitRepository: CameraKitRepository

    @Inject
    lateinit var crashlytics: FirebaseCrashlytics

    private var muteAudio: Boolean = false
    private var enableDiagnostics: Boolean = false
    private var apiToken: String? = null

    /**
     * The camera layout gets each key event first; the activity's default handling runs only when
     * the layout does not consume it.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return cameraLayout.dispatchKeyEvent(event) || super.dispatchKeyEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without CameraKit consent the activity ends with result -102 before any view or session
        // exists, which lets the caller tell it apart from the -101 camera-permission denial.
        if (!consentRepository.isConsentGiven(SdkName.CameraKit, false)) {
            // No consent given for CameraKit
            setResult(-102)
            finish()
            return
        }

        Logger.debug("Using the CameraKit extensions: ${Extension.Registry.getOrNull()}")

        // The bundle is optional; when it is absent cameraKitConfig is null, the race-day group is
        // used and the result fragment gets no JSON. Missing time, distance, pace, units and
        // shareUrl become "", while avatar, name, race name and location may stay null.
        val bundle = intent.getBundleExtra("CAMERA_KIT_CONFIG")
        val cameraKitConfig = bundle?.let {
            CameraKitConfig(
                it.getString("avatarImageUrl"),
                it.getBoolean("isTrainingRun"),
                it.getString("name"),
                it.getString("raceName"),
                it.getString("location"),
                it.getString("time") ?: "",
                it.getString("distance") ?: "",
                it.getString("pace") ?: "",
                it.getString("units") ?: "",
                it.getString("shareUrl") ?: "",
            )
        }

        Logger.debug("CameraKitConfig: $cameraKitConfig")

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        sharedPreferences = getSharedPreferences("camera_kit_sample", Context.MODE_PRIVATE)
        // A token stored in preferences wins; `also` assigns it before the null test, and only
        // when none is stored is the manifest meta-data value read, which may itself be null.
        if (sharedPreferences.getString("api_token", null)
                .also { apiToken = it } == null
        ) {
            @Suppress("DEPRECATION")
            apiToken = packageManager.getPackageInfo(
                packageName, PackageManager.GET_META_DATA
            )?.applicationInfo?.metaData?.getString("com.belrorix.camerakit.api.token")
        }

        // Exactly one group id is set: training when isTrainingRun is true, race-day otherwise,
        // including when no config was passed.
        lensGroups = arrayOf(
            when {
                cameraKitConfig?.isTrainingRun == true -> getString(R.string.camera_kit_training_lens_group)
                else -> getString(R.string.camera_kit_raceday_lens_group)
            },
        )

        // Both flags are false on first launch and are restored here from the values written in
        // onSaveInstanceState.
        muteAudio = savedInstanceState?.getBoolean("mute_audio") ?: false
        enableDiagnostics = savedInstanceState?.getBoolean("enable_diagnostics") ?: false

        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }

        // The content view must be set before requireViewById, which throws if camera_layout is
        // not in the layout.
        setContentView(R.layout.activity_camerakit)
        ActivityCompat.requireViewById<CameraLayout>(this, R.id.camera_layout).apply {
            // Configure the CameraKit session.
            configureSession {
                withApiToken(this@CameraKitActivity.apiToken)
                if (enableDiagnostics) {
                    enableDiagnostics()
                }
            }

            // Configure the lenses component.
            configureLenses {
                // The result fragment's service factory receives the run details as JSON from the
                // repository, or null without a config.
                createResultFragment(
                    PayloadRemoteService.PayloadRemoteServiceFactory(
                        this@apply.context,
                        cameraKitConfig?.let { cameraKitRepository.toJson(it) })
                )
            }

            // Configure behavior of the lens carousel.
            configureLensesCarousel {
                isCloseable = true
            }
            // The carousel offers only lenses from the chosen group.
            availableGroupIds = lensGroups.toSet()

            setEnabledAdjustments(emptySet())

            // The flash listener's handle is kept so onDestroy can remove it.
            val flashColorController = FlashColorController(window)
            closeables.add(flashBehavior.addListener(flashColorController))
        }.also {
            cameraLayout = it
            // Everything in this block runs only once a session exists; the volume choice uses the
            // muteAudio value restored at creation.
            it.onSessionAvailable = { session ->
                val volume = if (muteAudio) {
                    LensesComponent.AdjustmentHandler.Adjustment.Volume.Mute
                } else {
                    LensesComponent.AdjustmentHandler.Adjustment.Volume.Unmute
                }
                session.getLensesComponent().adjustmentHandler.onAdjustment(volume, AdjustVolumeConsumer(volume))

                fun reApplyLensWithVendorData(lens: LensesComponent.Lens) {
                    // Lenses without vendor parameters are left as applied and not launched again.
                    if (lens.parameters.isNotEmpty()) {
                        // Every key/value pair in the lens parameters becomes launch data; for
                        // example, a lens with {"k": "v"} is applied again with k=v.
                        val launchDataBuilder = ParamsBuilder()
                        lens.parameters.forEach {
                            launchDataBuilder.putString(it.key, it.value)
                        }
                        // An empty set of values falls back to the empty launch data
                        val lensLaunchParams: LensesComponent.Lens.LensParams = launchDataBuilder.build()
                        // Re-applying can report the same lens as Applied once more, but its id
                        // then matches the one stored in appliedLens, so AppliedLensCallback does
                        // not call this again and the lens is not relaunched in a loop.
                        session.getLensesComponent().processor.applyLens(lens, lensLaunchParams, BooleanConsumer { success: Boolean ->
                            Logger.debug("Apply lens [$lens] with launch data [$lensLaunchParams] success: $success")
                        })
                    }
                }

                val appliedLens = Ref.ObjectRef<LensesComponent.Lens?>()

                val processor = session.getLensesComponent().processor
                closeables += processor.observe(
                    ProcessorConsumer { event: LensesComponent.Processor.ProcessorState ->
                        Logger.debug("Observed lenses processor event: $event")
                        // Processor events are handled on the UI thread, so appliedLens is read
                        // and written from a single thread. An Applied event may re-apply a newly
                        // seen lens, an Idle event clears the stored lens so the next Applied
                        // counts as new, and all other states are ignored.
                        runOnUiThread {
                            when (event) {
                                is LensesComponent.Processor.ProcessorState.Applied ->
                                    AppliedLensCallback(::reApplyLensWithVendorData, appliedLens)(event)
                                is LensesComponent.Processor.ProcessorState.IdleProcessorState ->
                                    IdleLensCallback(appliedLens)(event)
                                else -> Unit
                            }
                        }
                    }
                )

                closeables += session.getProcessors().observeResults(
                    LegalResultConsumer(session)
                )

                cameraLayout.apply {
                    // A recorded video goes to preview with its file and the "video/mp4" type,
                    // along with share text chosen from the training flag and share URL.
                    onVideoTaken = { videoFile: File ->
                        PreviewActivity.start(
                            this@CameraKitActivity,
                            cameraLayout,
                            videoFile,
                            "video/mp4",
                            getShareText(
                                this@CameraKitActivity,
                                cameraKitConfig?.isTrainingRun,
                                cameraKitConfig?.shareUrl,
                            ),
                        )
                    }

                    // A photo is written as a JPEG at quality 90 to a randomly named file in
                    // cacheDir before the preview opens; nothing here deletes that file.
                    onImageTaken = { photo: Bitmap ->
                        val photoFile = File(cacheDir, "${UUID.randomUUID()}.jpg")
                        photoFile.outputStream().use {
                            photo.compress(Bitmap.CompressFormat.JPEG, 90, it)
                        }
                        PreviewActivity.start(
                            this@CameraKitActivity,
                            cameraLayout,
                            photoFile,
                            "image/jpeg",
                            getShareText(
                                this@CameraKitActivity,
                                cameraKitConfig?.isTrainingRun,
                                cameraKitConfig?.shareUrl
                            ),
                        )
                    }

                    // Every error is logged, shown as a short toast, and then the activity
                    // finishes.
                    onError = { error: Throwable ->

                        Logger.error(error)


                        val errorMessage = when {
                            error is CameraLayout.Failure.MissingPermissions -> getString(R.string.required_permissions_not_granted)
                            error is CameraLayout.Failure.DeviceNotSupported -> getString(R.string.camera_kit_unsupported)
                            error is UnauthorizedApplicationException -> {
                                // The stored token is cleared only when the rejected token is the
                                // one in use; putting null removes the key, so the next launch
                                // falls back to the manifest token.
                                if (error.apiToken == apiToken) {
                                    sharedPreferences.edit()
                                        .putString("api_token", null)
                                        .apply()
                                }
                                // Unauthorized and unknown errors both send the message to
                                // Crashlytics; permission and unsupported-device errors do not.
                                getString(R.string.camera_kit_error).also { msg ->
                                    crashlytics.log("$msg: ${error.message}")
                                }
                            }
                            else -> getString(R.string.camera_kit_error).also { msg ->
                                crashlytics.log("$msg: ${error.message}")
                            }
                        }

                        Toast.makeText(
                            this@CameraKitActivity,
                            errorMessage,
                            Toast.LENGTH_SHORT,
                        ).show()
                        finish()
                    }

                    // Carousel entries are labelled with the lens name.
                    lensLabel = { lens: LensesComponent.Lens -> lens.name }
                }


                ActivityCompat.requireViewById<AppCompatImageButton>(this@CameraKitActivity, R.id.exit_button)
                    .setOnClickListener(FinishOnClickListener(this@CameraKitActivity))
            }
        }
    }

    /**
     * Closes every collected handle; the processor and result handles exist only if a session
     * became available.
     */
    override fun onDestroy() {
        closeables.forEach(Closeable::close)
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only an explicit denial of CAMERA finishes the screen with -101. If CAMERA is not in the
        // results, the chain yields null, which does not equal DENIED. For example, [CAMERA,
        // RECORD_AUDIO] with [GRANTED, DENIED] keeps the screen open.
        if (permissions.indexOfFirst { it == Manifest.permission.CAMERA }
                .takeIf { it != -1 }?.let { grantResults[it] } == PackageManager.PERMISSION_DENIED
        ) {
            // Camera permission denied
            setResult(-101)
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The flags are written into the bundle before super saves it, so onCreate can read them
        // after recreation.
        super.onSaveInstanceState(outState.apply {
            putBoolean("mute_audio", muteAudio)
            putBoolean("enable_diagnostics", enableDiagnostics)
        })
    }
}
