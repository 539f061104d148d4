/*
 * Builder that takes byte ranges through write and yields a BuildOutput.
 */
package com.belrorix.camerakit.internal;

public interface ImageBuilder {
    BuildOutput build();

    ImageBuilder write(int offset, int length, byte[] bytes);
}
