/*
 * Single-source zip step that passes the value as a one-element array to the zipper's combiner and
 * rejects a null result with a NullPointerException.
 */
package com.belrorix.camerakit.internal;

import java.util.Objects;

public final class ZipperFunction implements Mapper {

        public ZipperFunction(ZipOperation zipper) {
            this.zipper = zipper;
        }

        public final ZipOperation zipper;

        @Override
        public final Object apply(Object value) {
            Object apply = this.zipper.combiner.apply(new Object[]{value});
            Objects.requireNonNull(apply, "The zipper returned a null value");
            return apply;
        }

}
