/*
 * Pairs a Surface with whether its holder owns it; SurfaceCreationTask marks the surfaces it
 * creates as owned.
 */
package app.recording

import android.view.Surface

internal class OwnedSurface(
    val surface: Surface,
    val ownsSurface: Boolean
)
