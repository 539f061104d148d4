/*
 * Tracked item that copies the uri and name from a lens request when it is built and pairs them
 * with a priority given by the caller.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractTrackedItem extends TrackedItemBase {
    public final ValidLensId uri;
    public final String name;
    public final int priority;

    public AbstractTrackedItem(LensRequest request, int priority) {
        this.priority = priority;
        this.uri = request.uri;
        this.name = request.name;
    }

    @Override
    public final ValidLensId getUri() {
        return this.uri;
    }

    /**
     * Unlike the uri and name getters, this one is not final, so subclasses may override the
     * priority.
     */
    @Override
    public int getPriority() {
        return this.priority;
    }

    @Override
    public final String getName() {
        return this.name;
    }
}
