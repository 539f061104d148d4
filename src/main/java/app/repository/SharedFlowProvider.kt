package app.repository

import com.google.android.gms.location.DetectedActivity
import kotlinx.coroutines.flow.StateFlow

/**
 * The user activity repository: the latest activity the device detected.
 */
interface SharedFlowProvider {
    val flow: StateFlow<DetectedActivity>
}
