/*
 * Maps a displayed flag to a lens state: true returns lensState as is, false a copy with
 * StateValue.NONE.
 */
package com.belrorix.camerakit.internal;

public final class ToggleLensMapper implements Mapper {

@Override
public final Object apply(Object isDisplayed) {
        if ((Boolean) isDisplayed) {
        return lensState;
        } else {
        return ModelState.copy(lensState, StateValue.NONE, null, null, null, 4093);
        }
        }

        public final ModelState lensState;

        public ToggleLensMapper(ModelState lensState) {
        this.lensState = lensState;
        }

        }
