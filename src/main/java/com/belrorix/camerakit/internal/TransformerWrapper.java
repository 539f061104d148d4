/*
 * Wraps a Mapper2 in a PrioritizedComposer driven by a download-priority Observable. apply
 * combines the composer's sources with an upstream Observable through LensListSorter and returns
 * an EventQueueSource over the result.
 */
package com.belrorix.camerakit.internal;

public final class TransformerWrapper implements LensMarker2 {
  public final PrioritizedComposer transformer;

  public TransformerWrapper(Mapper2 mapper, Observable downloadPriority) {
    Preconditions2.checkParameter(downloadPriority, "downloadPriority");
    // The label embeds the mapper's toString, giving text such as "with[...]".
    this.transformer = new PrioritizedComposer(downloadPriority, "with[" + mapper + "]", new MapperAdapter(mapper));
  }

  @Override
  public final EventQueue apply(Observable upstream) {
    Preconditions2.checkParameter(upstream, "upstream");
    PrioritizedComposer composer = this.transformer;
    composer.getClass();
    Observable combined = Observable.combine(new LensListSorter(composer), composer.sources, upstream);
    combined.getClass();
    DefaultComparer comparer = DefaultComparer.INSTANCE;
    // The combined stream is paired with the shared DefaultComparer instance.
    return new EventQueueSource(combined, comparer);
  }
}
