/*
 * A final class with no members; it holds no state or behavior.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl;

public final class RepositoryImplMarker {
}
