/*
 * Consumer that checks a media picker result against the requirements it was built with and then
 * emits it. It reads the allowed media types from the requirements and rejects a multi-item result
 * when only a single item is required. It then validates each picked item with
 * ObserverSubscriber.validateItem and only after that passes the result to the emitter. Any
 * exception thrown along the way stops the emit.
 */
package com.belrorix.camerakit.internal;

import java.util.Iterator;
import java.util.Set;

import com.belrorix.camerakit.MediaPicker;
import common.Consumer;

public final class MediaRequirementsConsumer implements Consumer {

    public final MediaPicker.MediaPickerSource.MediaRequirements mediaRequirements;
    public final ResultEmitter emitter;

    public MediaRequirementsConsumer(MediaPicker.MediaPickerSource.MediaRequirements mediaRequirements, ResultEmitter resultEmitter) {
        this.mediaRequirements = mediaRequirements;
        this.emitter = resultEmitter;
    }

    @Override
    public final void accept(Object obj) {
        Set mediaTypes;
        MediaPicker.MediaPickerSource.PickerResult pickerResult = (MediaPicker.MediaPickerSource.PickerResult) obj;
        Set set = ObserverSubscriber.MEDIA_TYPES;
        MediaPicker.MediaPickerSource.MediaRequirements mediaRequirements = this.mediaRequirements;
        Preconditions2.checkNotNullParameter(mediaRequirements, "$mediaRequirements");
        ResultEmitter resultEmitter = this.emitter;
        Preconditions2.checkNotNullParameter(resultEmitter, "$emitter");
        Preconditions2.checkNotNullExpressionValue(pickerResult, "result");
        // Only the single-item and multiple-item requirement kinds are handled; any other subtype
        // ends in UnhandledBranchException before the result is looked at.
        if (mediaRequirements instanceof MediaPicker.MediaPickerSource.MediaRequirements.SingleMediaItemRequirements) {
            mediaTypes = ((MediaPicker.MediaPickerSource.MediaRequirements.SingleMediaItemRequirements) mediaRequirements).mediaTypes;
        } else if (mediaRequirements instanceof MediaPicker.MediaPickerSource.MediaRequirements.MultipleMediaItemsRequirements) {
            mediaTypes = ((MediaPicker.MediaPickerSource.MediaRequirements.MultipleMediaItemsRequirements) mediaRequirements).mediaTypes;
        } else {
            throw new UnhandledBranchException();
        }
        // A single-item requirement combined with a multi-item result is refused outright, before
        // any item is validated.
        if (mediaRequirements instanceof MediaPicker.MediaPickerSource.MediaRequirements.SingleMediaItemRequirements) {
            if (pickerResult instanceof MediaPicker.MediaPickerSource.PickerResult.MultiItemResult) {
                throw new IllegalArgumentException("Result.WithMediaItemsToPick can't be processed when LensesComponent.MediaPicker is disabled.");
            }
        }
        // Each item is checked against the same media type set; an empty item list validates
        // nothing and the result is still emitted. Result kinds other than these two are emitted
        // without item checks.
        if (pickerResult instanceof MediaPicker.MediaPickerSource.PickerResult.MultiItemResult) {
            Iterator iterator = ((MediaPicker.MediaPickerSource.PickerResult.MultiItemResult) pickerResult).items.iterator();
            while (iterator.hasNext()) {
                ObserverSubscriber.validateItem((MediaPicker.PickerItem) iterator.next(), mediaTypes);
            }
        } else if (pickerResult instanceof MediaPicker.MediaPickerSource.PickerResult.SingleItemResult) {
            ObserverSubscriber.validateItem(((MediaPicker.MediaPickerSource.PickerResult.SingleItemResult) pickerResult).item, mediaTypes);
        }
        ((ResultEmitterImpl) resultEmitter).emit(pickerResult);
    }
}
