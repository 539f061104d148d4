/*
 * Tracks media period ids for playback and keeps a map from those ids to the timeline that holds
 * them. resolveCurrentPeriodId finds the queued id that matches the player's current period, ad
 * group and ad index. updateSelection rebuilds the map from the reading, loading and last ids, or
 * from the adGroups list when that list is non-empty. An id missing from a new timeline keeps the
 * timeline stored for it earlier.
 */
package com.belrorix.camerakit.internal;

public final class PeriodIdResolver {
   public TaggedValue lastPeriodId;
   public TaggedValue readingPeriodId;
   public TaggedValue loadingPeriodId;
   public final TimelineState period;
   public ImmutableList adGroups;
   public ImmutableMap2 adPlaybackState;

   public PeriodIdResolver(TimelineState period) {
      this.period = period;
      ImmutableListIterator emptyIterator = ImmutableList.emptyIterator;
      this.adGroups = ImmutableObjectList.EMPTY;
      this.adPlaybackState = ImmutableMap2.EMPTY;
   }

   /**
    * Returns the first queue entry that matches the player; only an empty queue falls back to the
    * fallback id, and null means no match.
    */
   public static TaggedValue resolveCurrentPeriodId(PlayerTimeline player, ImmutableList queue, TaggedValue fallback, TimelineState period) {
      Timeline timeline = player.getCurrentTimeline();
      int periodIndex = player.getCurrentPeriodIndex();
      Object periodUid;
      // With an empty timeline the uid stays null and nextAdGroupIndex becomes -1.
      if (timeline.isEmpty()) {
         periodUid = null;
      } else {
         periodUid = timeline.getUidOfPeriod(periodIndex);
      }

      int nextAdGroupIndex;
      if (player.isPlayingAd() || timeline.isEmpty()) {
         nextAdGroupIndex = -1;
      } else {
         // Content position is converted from ms to µs and reduced by durationUs; for example,
         // 5000 ms with durationUs 1000000 looks up 4000000 µs.
         nextAdGroupIndex = timeline.getPeriod(periodIndex, period, false).getPeriodIndexByPositionUs(com.google.android.exoplayer2.util.Util.msToUs(player.getContentPosition()) - period.durationUs);
      }

      for(int index = 0; index < queue.size(); ++index) {
         TaggedValue candidate = (TaggedValue)queue.get(index);
         if (matchesPeriodId(candidate, periodUid, player.isPlayingAd(), player.getCurrentAdGroupIndex(), player.getCurrentAdIndexInAdGroup(), nextAdGroupIndex)) {
            return candidate;
         }
      }

      if (queue.isEmpty() && fallback != null && matchesPeriodId(fallback, periodUid, player.isPlayingAd(), player.getCurrentAdGroupIndex(), player.getCurrentAdIndexInAdGroup(), nextAdGroupIndex)) {
         return fallback;
      } else {
         return null;
      }
   }

   /**
    * An id matches when its uid equals the current one and either, during an ad, its ad group and
    * ad index both equal the player's, or, outside an ad, its ad group is -1 and its
    * nextAdGroupIndex is equal; for example, outside an ad an id with group -1 and next 2 matches
    * a computed 2, but an id with group 0 does not.
    */
   public static boolean matchesPeriodId(TaggedValue periodId, Object periodUid, boolean isPlayingAd, int adGroupIndex, int adIndexInAdGroup, int nextAdGroupIndex) {
      if (!periodId.periodUid.equals(periodUid)) {
         return false;
      }

      int periodAdGroupIndex = periodId.adGroupIndex;
      return isPlayingAd && periodAdGroupIndex == adGroupIndex && periodId.adIndexInAdGroup == adIndexInAdGroup || !isPlayingAd && periodAdGroupIndex == -1 && periodId.nextAdGroupIndex == nextAdGroupIndex;
   }

   public final void updateSelection(Timeline timeline) {
      MapBuilder builder = new MapBuilder(4);
      // With no ad groups, the reading, loading and last ids are added, and the checks keep any id
      // from being put twice.
      if (this.adGroups.isEmpty()) {
         this.addPeriodIfPresent(builder, this.readingPeriodId, timeline);
         if (!ObjectUtil.equal(this.loadingPeriodId, this.readingPeriodId)) {
            this.addPeriodIfPresent(builder, this.loadingPeriodId, timeline);
         }

         if (!ObjectUtil.equal(this.lastPeriodId, this.readingPeriodId) && !ObjectUtil.equal(this.lastPeriodId, this.loadingPeriodId)) {
            this.addPeriodIfPresent(builder, this.lastPeriodId, timeline);
         }
      } else {
         // With ad groups, each listed id is added, and then the last id if it is not among them.
         for(int index = 0; index < this.adGroups.size(); ++index) {
            this.addPeriodIfPresent(builder, (TaggedValue)this.adGroups.get(index), timeline);
         }

         if (!this.adGroups.contains(this.lastPeriodId)) {
            this.addPeriodIfPresent(builder, this.lastPeriodId, timeline);
         }
      }

      // The map is replaced as a whole, so an id that was not added again loses its entry.
      this.adPlaybackState = builder.build();
   }

   public final void addPeriodIfPresent(MapBuilder builder, TaggedValue periodId, Timeline timeline) {
      if (periodId != null) {
         // Uses the new timeline when it still contains the period.
         if (timeline.getIndexOfPeriod(periodId.periodUid) != -1) {
            builder.put(periodId, timeline);
         } else {
            // Fall back to the timeline recorded earlier for this period
            Timeline previous = (Timeline)this.adPlaybackState.get(periodId);
            if (previous != null) {
               builder.put(periodId, previous);
            }
         }
      }

   }
}
