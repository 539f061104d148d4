/*
 * Holds a static Lazy obtained from LazyKt.b with SharedValueFactory.INSTANCE as argument.
 */
package app.recording;

import com.belrorix.camerakit.support.media.recording.internal.SharedValueFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class SharedLazy {
    public static final Lazy sharedLazy = LazyKt.b(SharedValueFactory.INSTANCE);
}
