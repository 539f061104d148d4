/*
 * Task that, when run, removes one RunningStatistics entry from its owner's listeners collection;
 * each run repeats the same removal call.
 */
package com.belrorix.camerakit.internal;

public final class SetRemovalTask
  implements Task2
{
  public final RunningStatistics item;
  public final PauseFilterOperation owner;
  
  public SetRemovalTask(PauseFilterOperation paramDefaultFilterApplicator5, RunningStatistics paramRunningStatistics)
  {
    this.owner = paramDefaultFilterApplicator5;
    this.item = paramRunningStatistics;
  }
  
  @Override
  public final void run()
  {
    this.owner.listeners.remove(this.item);
  }
}
