/*
 * Wraps a breadcrumb key; DEFAULT uses the key built from "default".
 */
package app.recording

import com.belrorix.camerakit.support.media.recording.internal.om

class CodecFeatures(feature: BreadcrumbKey) {

  companion object {
    val DEFAULT = CodecFeatures(om.c.a("default"))
  }
}
