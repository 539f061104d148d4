/*
 * Shared supplier of a Handler bound to the calling thread's Looper. On threads without a Looper
 * it falls back to the main Looper, so it can be called from any thread.
 */
package com.belrorix.camerakit.internal;

import android.os.Handler;
import android.os.Looper;

public final class MainLooperHandlerFactory extends LambdaBase implements Supplier3 {
    public static final MainLooperHandlerFactory INSTANCE=new MainLooperHandlerFactory();
    public MainLooperHandlerFactory(){
        super(0);
    }
    @Override
    public final Object get(){
        Looper myLooper=Looper.myLooper();
        if(myLooper==null){
            myLooper=Looper.getMainLooper();
        }
        return new Handler(myLooper);
    }
}
