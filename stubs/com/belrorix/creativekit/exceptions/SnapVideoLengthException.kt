// Stand-in (creative-sharing SDK, see SnapCreative.kt): the video is longer than a share takes.
package com.belrorix.creativekit.exceptions

class SnapVideoLengthException(message: String) : Exception(message)
