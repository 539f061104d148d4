/*
 * Each get call takes the CameraLifecycleBase from the inner provider and wraps it in a new
 * DownloadPriorityConsumer; a null subject fails the parameter check.
 */
package com.belrorix.camerakit.internal;

public final class DownloadPriorityProvider2 implements Provider3 {
    public final Provider3 provider;
    
    public DownloadPriorityProvider2(Provider3 provider) {
        this.provider = provider;
    }
    
    @Override
    public final Object get() {
        CameraLifecycleBase downloadPrioritySubject = (CameraLifecycleBase) provider.get();
        Preconditions2.checkNotNullParameter(downloadPrioritySubject, "downloadPrioritySubject");
        DownloadPriorityConsumer downloadPriorityConsumer = new DownloadPriorityConsumer(downloadPrioritySubject);
        return downloadPriorityConsumer;
    }
}
