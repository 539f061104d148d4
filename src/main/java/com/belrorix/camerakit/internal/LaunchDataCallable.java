/*
 * Produces the launch data bytes for one lens by looking up its cached params in the session
 * provider. A launch-data map becomes JSON bytes, empty params give a fixed byte array, and a
 * missing entry or a failed encoding yields LaunchDataDefaults.NONE; any other params type throws
 * IllegalArgumentException.
 */
package com.belrorix.camerakit.internal;

import java.nio.charset.StandardCharsets;

import com.belrorix.camerakit.lenses.LensesComponent;

import java.util.Map;
import java.util.concurrent.Callable;

public final class LaunchDataCallable implements Callable {
    public final LensSessionProvider owner;
    public final ValidLensId lensId;

    public LaunchDataCallable(LensSessionProvider lensSessionProvider, ValidLensId lensId2) {
        this.owner = lensSessionProvider;
        this.lensId = lensId2;
    }

    @Override
    public final Object call() {
        String str;
        LensSessionProvider lensSessionProvider = this.owner;
        Preconditions2.checkNotNullParameter(lensSessionProvider, "this$0");
        ValidLensId lensId2 = this.lensId;
        Preconditions2.checkNotNullParameter(lensId2, "$lensId");
        // The cache is keyed by the lens id's value; a miss skips straight to the NONE default.
        LensesComponent.Lens.LensParams lensParams = (LensesComponent.Lens.LensParams) lensSessionProvider.cache.get(lensId2.value);
        byte[] bArr = LaunchDataDefaults.NONE;
        if (lensParams != null) {
            if (lensParams instanceof LaunchData) {
                // Cleared here so that it becomes non-null only if encoding succeeds; otherwise
                // the final return supplies NONE.
                bArr = null;
                Map map = ((LaunchData) lensParams).launchDataMap;
                LaunchDataSerializer serializer = lensSessionProvider.lensRepository;
                // getClass throws NullPointerException if the serializer is null, before any
                // encoding starts.
                serializer.getClass();
                try {
                    str = serializer.encoder.toJson(map);
                } catch (ParseFailureException | NumberFormatException | StackOverflowError unused) {
                    str = null;
                }
                if (str != null) {
                    // The JSON text is encoded with StandardCharsets.UTF_8.
                    bArr = str.getBytes(StandardCharsets.UTF_8);
                    Preconditions2.checkNotNullExpressionValue(bArr, "this as java.lang.String).getBytes(charset)");
                }
            } else if (lensParams instanceof LensesComponent.Lens.LensParams.EmptyParams) {
                bArr = EmptyParamsData.BYTES;
            } else {
                // Reached for any params subtype other than the two handled above.
                throw new IllegalArgumentException("Unsupported LaunchData: [" + ReflectionFactoryHolder.getKotlinClass(lensParams.getClass()) + "]");
            }
            if (bArr != null) {
                return bArr;
            }
        }
        return LaunchDataDefaults.NONE;
    }
}
