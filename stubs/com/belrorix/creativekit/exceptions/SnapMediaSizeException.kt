// Stand-in (creative-sharing SDK, see SnapCreative.kt): the media file is larger than a share takes.
package com.belrorix.creativekit.exceptions

class SnapMediaSizeException(message: String) : Exception(message)
