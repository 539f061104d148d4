/*
 * Maps a group id to a lens repository, creating one per group on first request and caching it in
 * a concurrent map. Each new repository from the factory is wrapped so lens content passes through
 * the transformer. The id UNKNOWN yields null instead of a repository.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.ConcurrentHashMap;

public final class GroupSwitchingLensRepositoryProvider implements Function12 {
   public final LensContentTransformer transformer;
   public final LensRepositoryFactory repositoryFactory;
   public final ConcurrentHashMap repositories;

   public GroupSwitchingLensRepositoryProvider(LensContentTransformer lensContentTransformer, LensRepositoryFactory repositoryFactory) {
      Preconditions2.checkNotNull(lensContentTransformer, "lensContentTransformer");
      this.transformer = lensContentTransformer;
      this.repositoryFactory = repositoryFactory;
      this.repositories = new ConcurrentHashMap<>();
   }

   @Override
   public final Object invoke(Object groupIdValue) {
      String groupId = (String) groupIdValue;
      Preconditions2.checkNotNull(groupId, "groupId");
      CallFactory repository;
      if (groupId.equals("UNKNOWN")) {
         repository = null;
      } else {
         ConcurrentHashMap repositories = this.repositories;
         Object existing = repositories.get(groupId);
         // Two threads may both miss and each build a repository. putIfAbsent keeps whichever was
         // stored first, both callers return that one, and the other instance is dropped.
         if (existing == null) {
            SharedState.lock.info("GroupSwitchingLensRepositoryProvider", Texts.Joiner.concat("Creating LensRepository for group with id: [", groupId, ']'));
            CallFactory created = this.repositoryFactory.create(groupId);
            LensContentTransformer transformer = this.transformer;
            Preconditions2.checkNotNull(transformer, "transformer");
            TransformingLensRepository transforming = new TransformingLensRepository(created, transformer);
            existing = repositories.putIfAbsent(groupId, transforming);
            if (existing == null) {
               existing = transforming;
            }
         }

         repository = (CallFactory) existing;
      }

      return repository;
   }
}
