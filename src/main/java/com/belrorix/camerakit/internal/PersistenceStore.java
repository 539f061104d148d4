/*
 * Keeps a non-null persistence repository in a final field, rejecting null through Preconditions2.
 */
package com.belrorix.camerakit.internal;

public final class PersistenceStore {
    public final MarkerInterface3 repository;

    public PersistenceStore(MarkerInterface3 persistenceRepository, SessionFactory sessionFactory) {
        Preconditions2.checkNotNullParameter(persistenceRepository, "persistenceRepository");
        this.repository = persistenceRepository;
    }

}
