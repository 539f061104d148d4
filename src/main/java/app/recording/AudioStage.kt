/*
 * Holds an audio stage's consumer and closeable resource; reset closes the resource and replaces
 * the consumer with a fresh ek4.
 */
package app.recording

import com.belrorix.camerakit.a_2
import com.belrorix.camerakit.internal.ek4
import com.belrorix.camerakit.internal.t00
import common.Consumer
import java.io.Closeable

internal class AudioStage(private val audioProcessor: a_2) : Resettable {

    @Volatile
    var consumer: Consumer = ek4()

    var resource: Closeable = t00()

    override fun reset() {
        resource.close()
        consumer = ek4()
    }
}
