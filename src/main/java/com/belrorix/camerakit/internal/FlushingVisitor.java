/*
 * Flushes each visited target, which must be a ReleasableResource, calling beginFlush, flush and
 * endFlush in that order.
 */
package com.belrorix.camerakit.internal;

public final class FlushingVisitor implements ActionVisitor {
    public FlushingVisitor(ComponentContext context, String combiner, long defaultBatchSize, long secondSize) {
    }

    @Override
    public void visit(VisitTarget target) {
        ReleasableResource resource = (ReleasableResource) target;
        // No try/finally wraps these calls, so an exception from flush skips endFlush.
        resource.beginFlush();
        resource.flush();
        resource.endFlush();
    }
}
