/*
 * Maps preview state changes to a stream of view bounds. While the preview is active, it follows
 * layout changes mapped through ViewBoundsMapper; otherwise it emits Rectangle.EMPTY once.
 */
package com.belrorix.camerakit.internal;

public final class LayoutChangeMapper implements Mapper {
    public final PreviewLayout layout;

    public LayoutChangeMapper(PreviewLayout layout) {
        this.layout = layout;
    }

    @Override
    public final Object apply(Object obj) {
        PreviewStateChange stateChange = (PreviewStateChange) obj;
        Preconditions2.checkNotNull(stateChange, "previewStateChanged");
        if (stateChange.active) {
            PreviewLayout $this$layoutChanges = this.layout;
            Preconditions2.checkParameterNotNull($this$layoutChanges, "$this$layoutChanges");
            return new ViewLayoutObservable(
                    $this$layoutChanges).Q(new ViewBoundsMapper($this$layoutChanges)
            );
        } else {
            // An inactive preview yields one empty rectangle, so downstream still receives a
            // bounds value rather than nothing.
            Rectangle rectangle = Rectangle.EMPTY;
            return Observable.just(rectangle);
        }
    }
}
