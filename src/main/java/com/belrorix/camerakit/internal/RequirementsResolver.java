/*
 * Builds a media request for a picker source, where the concrete type of the stored upstream
 * selects which media kinds are allowed. The chosen kinds go into a multiple-items requirement,
 * and the request is wrapped in a SourceObservable whose results pass through an InputResultMapper
 * bound to the same upstream. The types are tested in a fixed order and the first match wins.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.MediaPicker.MediaPickerSource;
import com.belrorix.camerakit.MediaPicker.MediaPickerSource.MediaRequirements.MediaType2;
import com.belrorix.camerakit.MediaPicker.MediaPickerSource.MediaRequirements.MultipleMediaItemsRequirements;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Maps a {@link MediaPickerSource} to a {@link MediaRequest} whose media kinds depend on the type of the
 * upstream {@link RequirementsSource}.
 */
public final class RequirementsResolver implements Mapper {

    public final RequirementsSource upstream;

    public RequirementsResolver(RequirementsSource upstream) {
        this.upstream = upstream;
    }

    @Override
    public Object apply(Object o) {
        MediaPickerSource input = (MediaPickerSource) o;
        Preconditions2.checkNotNullParameter(input, "input");
        Set defaultSet = ConstantSets.DEFAULT;
        RequirementsSource upstream = this.upstream;
        // Capacity hint for the one-element sets; the two- and three-element branches compute
        // their own hint.
        int singleCapacity = CollectionSizes.mapCapacity(1);
        LinkedHashSet kinds;
        // An AllPageRequest upstream permits only still media.
        if (upstream instanceof AllPageRequest) {
            MediaType2.MediaKind.StillMediaKind[] stillKinds = {MediaType2.MediaKind.StillMediaKind.INSTANCE};
            kinds = new LinkedHashSet<>(singleCapacity);
            ArrayUtils.toCollection(stillKinds, kinds);
        } else if (upstream instanceof AbstractTask) {
            MediaType2.MediaKind.MotionMediaKind[] motionKinds = {MediaType2.MediaKind.MotionMediaKind.INSTANCE};
            kinds = new LinkedHashSet<>(singleCapacity);
            ArrayUtils.toCollection(motionKinds, kinds);
        } else if (upstream instanceof MixedRequest) {
            // A MixedRequest permits audio-only and motion kinds; the LinkedHashSet keeps them in
            // this order, audio first.
            MediaType2[] mixedKinds = {MediaType2.AudioMediaKind.AudioOnlyMediaKind.INSTANCE,
                    MediaType2.MediaKind.MotionMediaKind.INSTANCE};
            kinds = new LinkedHashSet<>(CollectionSizes.mapCapacity(2));
            ArrayUtils.toCollection(mixedKinds, kinds);
        } else if (upstream instanceof VideosState) {
            // A VideosState upstream yields only the audio-only kind, not the motion kind.
            MediaType2.AudioMediaKind.AudioOnlyMediaKind[] audioKinds = {MediaType2.AudioMediaKind.AudioOnlyMediaKind.INSTANCE};
            kinds = new LinkedHashSet<>(singleCapacity);
            ArrayUtils.toCollection(audioKinds, kinds);
        } else {
            // Any other upstream, including null since instanceof is false for null, falls through
            // here and allows legacy, audio-only and still kinds.
            MediaType2[] allKinds = {MediaType2.LegacyMediaType.INSTANCE,
                    MediaType2.AudioMediaKind.AudioOnlyMediaKind.INSTANCE, MediaType2.MediaKind.StillMediaKind.INSTANCE};
            kinds = new LinkedHashSet<>(CollectionSizes.mapCapacity(3));
            ArrayUtils.toCollection(allKinds, kinds);
        }
        MultipleMediaItemsRequirements requirements = new MultipleMediaItemsRequirements(kinds);
        MediaRequest request = new MediaRequest(input, requirements);
        // The same upstream instance that chose the kinds also maps the results.
        return new SourceObservable(request).transform(new InputResultMapper(upstream));
    }
}
