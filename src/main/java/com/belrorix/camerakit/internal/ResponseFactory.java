/*
 * Abstract base whose subclasses build a SlotTable from capabilities, config, period id and
 * timeline.
 */
package com.belrorix.camerakit.internal;

public abstract class ResponseFactory {
   public SelectionHandler handler;

   public abstract SlotTable createRequest(CapabilityInfo[] capabilities, ConfigHolder4 config, TaggedValue periodId, Timeline timeline);
}
