package com.belrorix.camerakit.internal;

/**
 * Builds a fresh map-backed value repository on each call, seeded with five defaults: the archive
 * resolve mode, forced archive reload on, profiling mode NONE, the statistical profiling method,
 * and EGL context checking off.
 */
public final class ValueRepositoryProvider implements Provider3 {
  @Override
  public final Object get() {
    return new MapValueRepository(MapUtils.mapOf(new Pair2[]{new Pair2(DoubleKey.LENSES_ARCHIVE_RESOLVE_MODE, ""), new Pair2(DoubleKey.LENSES_ARCHIVE_FORCE_RELOAD, Boolean.TRUE), new Pair2(DoubleKey.LENSCORE_PROFILING_MODE, "NONE"), new Pair2(DoubleKey.LENSCORE_PROFILING_METHOD, "STATISTICAL"), new Pair2(DoubleKey.LENSES_EGL_CONTEXT_CHECK_ENABLED, Boolean.FALSE)}));
  }
}
