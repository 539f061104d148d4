package com.belrorix.camerakit.internal;

/**
 * Holds one LensId2 reference and adds no behaviour.
 */
public final class RepositoryHolder {

    public final LensId2 repository;

    public RepositoryHolder(LensId2 repository) {
        this.repository = repository;
    }
}
