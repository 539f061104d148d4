/*
 * Forwards each accepted value, cast to DownloadPriority, into the priority subject; a value of
 * any other type throws ClassCastException before anything is emitted.
 */
package com.belrorix.camerakit.internal;

import common.Consumer;

public final class DownloadPriorityConsumer implements Consumer {

    public final CameraLifecycleBase prioritySubject;

    public DownloadPriorityConsumer(CameraLifecycleBase prioritySubject) {
        this.prioritySubject = prioritySubject;
    }

    @Override
    public final void accept(Object o) {
        DownloadPriority event = (DownloadPriority) o;
        EventSubject subject = prioritySubject;
        Preconditions2.checkParameterNotNull(subject, "$downloadPrioritySubject");
        subject.emit(event);
    }
}
