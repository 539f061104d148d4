package com.belrorix.camerakit.internal;

/**
 * Holds one ValidLensId reference and adds no behaviour.
 */
public final class RepositoryHolder {

    public final ValidLensId repository;

    public RepositoryHolder(ValidLensId repository) {
        this.repository = repository;
    }
}
