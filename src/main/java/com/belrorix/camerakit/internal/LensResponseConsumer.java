/*
 * Consumer that wraps each lens response in a task, submits it to the parent handler's lens core
 * context and adds the returned handle to that context's pending tasks.
 */
package com.belrorix.camerakit.internal;

public final class LensResponseConsumer implements Consumer3 {
    public final LensResponseHandler parent;

    public LensResponseConsumer(LensResponseHandler handler) {
        this.parent = handler;
    }

    @Override
    public final void accept(Object obj) {
        LensResponse response = (LensResponse) obj;
        Preconditions2.checkNotNullParameter(response, "response");
        LensCoreContext lensCoreContext = this.parent.lensCore;
        ResponseTask task = new ResponseTask(response);
        // getClass() forces a null check on the context before submit is called.
        lensCoreContext.getClass();
        SubmittedTask submitted = lensCoreContext.submit(task);
        lensCoreContext.pendingTasks.add(submitted);
    }
}
