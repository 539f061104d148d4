package app.recording

import java.util.Locale

/**
 * Returns the first `0x` prefixed value of 8 hexadecimal digits in [diagnosticInfo], or `null`
 * when there is none.
 */
internal fun extractHexAddress(diagnosticInfo: String): String? {
  val startOfHash = diagnosticInfo.indexOf("0x")
  // The end is 10 characters past the start: 2 for "0x" plus 8 digits, e.g. "0x1234abcd".
  val endOfHash = startOfHash + "0x".length + 8
  // A missing "0x" gives -1 and fails the range check; a tail shorter than 8 characters also
  // yields null.
  return if (startOfHash in 0..diagnosticInfo.length && endOfHash in 0..diagnosticInfo.length) {
    diagnosticInfo.substring(startOfHash, endOfHash)
  } else null
}

/**
 * Tries to extract OMX component name from the given diagnostic info.
 *
 * @return full OMX component name from the diagnostic info when available. Otherwise returns `null`.
 */
internal fun extractOmxComponentName(diagnosticInfo: String): String? {
  // Locale.US keeps lowercasing the same on every device, so "OMX" matches and the result is
  // lowercase.
  val lowerCaseDiagnosticInfo = diagnosticInfo.lowercase(Locale.US)
  return lowerCaseDiagnosticInfo.indexOf("omx").let { startOfMessage ->
    if (startOfMessage >= 0) {
      // The name ends at the first quote after "omx", otherwise at the first comma.
      val endOfMessage = with(lowerCaseDiagnosticInfo.indexOf("'", startOfMessage)) {
        if (this >= 0) this else lowerCaseDiagnosticInfo.indexOf(",", startOfMessage)
      }.let { endOfMessage ->
        when (endOfMessage < 0) {
          true -> lowerCaseDiagnosticInfo.length
          else -> endOfMessage
        }
      }
      lowerCaseDiagnosticInfo.substring(startOfMessage, endOfMessage)
    } else null
  }
}
