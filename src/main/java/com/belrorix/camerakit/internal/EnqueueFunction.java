/*
 * One-argument function that appends its fixed path item to the ArrayDeque it receives and returns
 * add's result; ArrayDeque.add returns true, or throws NullPointerException for a null item.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayDeque;

public final class EnqueueFunction extends LambdaBase implements Function12 {
    public final DottedPath item;

    public EnqueueFunction(DottedPath item) {
        super(1);
        this.item = item;
    }

    @Override
    public final Object invoke(Object obj) {
        ArrayDeque batch = (ArrayDeque) obj;
        Checks.checkNotNull(batch, "");
        return batch.add(this.item);
    }
}
