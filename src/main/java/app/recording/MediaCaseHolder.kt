/*
 * Holds a single tb value in a read-only property.
 */
package app.recording

import com.belrorix.camerakit.support.media.recording.internal.tb

internal class MediaCaseHolder(val mediaCase: tb)
