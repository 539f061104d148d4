package com.belrorix.camerakit.internal;

import java.util.regex.Pattern;

public final class em3 implements fd3 {
    // Software codecs rank first; the raw MTK audio decoder ranks last before API 26.
    @Override
    public final int a(Object obj) {
        o80 codecInfo = (o80) obj;
        Pattern pattern = hm3.a;
        String name = codecInfo.a;
        return (name.startsWith("OMX.google") || name.startsWith("c2.android")) ? 1 : (android.os.Build.VERSION.SDK_INT < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? -1 : 0;
    }
}
