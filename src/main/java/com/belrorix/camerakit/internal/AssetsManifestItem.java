/*
 * Immutable value describing one lens asset entry: a lens id, a map of resources, a type, a
 * request timing, a scale and an optional original filename. The main constructor rejects a null
 * id, resources, type or timing. The two shorter constructors take a bit mask of defaults that
 * swaps chosen arguments for fixed values, and both pass scale 1 and a null filename. equals,
 * hashCode and toString cover all six fields.
 */
package com.belrorix.camerakit.internal;

import kotlin.Pair;

import java.util.Map;

public final class AssetsManifestItem {

    public final ValidLensId id;
    /**
     * Raw map; the constructor taking a content URI fills it with exactly one entry, keyed by
     * resource format with a ResourceDescriptor as value.
     */
    public final Map resources;
    public final ResultMerger type;
    public final RequestTiming requestTiming;

    /**
     * The two shorter constructors always set this to 1.
     */
    public final int scale;

    /**
     * Nullable: it is not null-checked, and the two shorter constructors always pass null.
     */
    public final String originalFilename;

    public AssetsManifestItem(
            ValidLensId id,
            Map resources,
            ResultMerger type,
            RequestTiming requestTiming,
            int scale,
            String originalFilename
    ) {
        Preconditions2.checkNotNullParameter(id, "id");
        Preconditions2.checkNotNullParameter(resources, "resources");
        Preconditions2.checkNotNullParameter(type, "type");
        Preconditions2.checkNotNullParameter(requestTiming, "requestTiming");
        this.id = id;
        this.resources = resources;
        this.type = type;
        this.requestTiming = requestTiming;
        this.scale = scale;
        this.originalFilename = originalFilename;
    }

    public AssetsManifestItem(
            ValidLensId id,
            Map resources,
            ResultMerger type,
            RequestTiming requestTiming,
            int defaults
    ) {
        // Bit 2 replaces resources with an empty map and bit 8 replaces the timing with ON_DEMAND;
        // other bits are ignored. For example, defaults = 10 (2 | 8) yields an empty map and
        // ON_DEMAND whatever was passed. Because the swap happens before the main constructor's
        // checks, a null resources or timing is accepted when its bit is set.
        this(
                id,
                (defaults & 2) != 0 ? java.util.Collections.emptyMap() : resources,
                type,
                (defaults & 8) != 0 ? RequestTiming.ON_DEMAND : requestTiming,
                1,
                null);
    }

    public AssetsManifestItem(
            ValidLensId id,
            ContentUriHolder contentUriHolder,
            String originalFilename,
            ResultMerger type,
            RequestTiming requestTiming,
            TypedResourceFormat resourceFormat,
            int defaults
    ) {
        // Bit 0x20 forces ON_DEMAND for both the resource entry and the item, and bit 0x100
        // replaces the format with DirectoryType.DEFAULT. The filename reaches only the descriptor
        // inside the map, so the item's own originalFilename stays null. singleResource runs
        // before the main constructor, so a null id or type fails there first, with the same
        // parameter names.
        this(
                id,
                singleResource(
                        id,
                        contentUriHolder,
                        originalFilename,
                        type,
                        (defaults & 0x20) != 0 ? RequestTiming.ON_DEMAND : requestTiming,
                        (defaults & 0x100) != 0 ? DirectoryType.DEFAULT : resourceFormat),
                type,
                (defaults & 0x20) != 0 ? RequestTiming.ON_DEMAND : requestTiming,
                1,
                null);
    }

    // Checks the arguments and maps the resource format to a single resource entry.
    private static Map singleResource(
            ValidLensId id,
            ContentUriHolder contentUriHolder,
            String originalFilename,
            ResultMerger type,
            RequestTiming requestTiming,
            ResourceFormat resourceFormat
    ) {
        Preconditions2.checkNotNullParameter(id, "id");
        Preconditions2.checkNotNullParameter(type, "type");
        Preconditions2.checkNotNullParameter(requestTiming, "requestTiming");
        Preconditions2.checkNotNullParameter(resourceFormat, "resourceFormat");
        // contentUriHolder and originalFilename are stored without a null check; the second and
        // fourth descriptor arguments are always null here.
        ResourceDescriptor descriptor = new ResourceDescriptor(contentUriHolder, null, originalFilename, null);
        return kotlin.collections.MapsKt.mapOf(new Pair(resourceFormat, descriptor));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AssetsManifestItem)) {
            return false;
        }

        AssetsManifestItem item = (AssetsManifestItem) other;

        if (!Preconditions2.areEqual(id, item.id)) return false;
        if (!Preconditions2.areEqual(resources, item.resources)) return false;
        // type and requestTiming use reference comparison rather than areEqual, so only the
        // identical instance matches.
        if (type != item.type) return false;
        if (requestTiming != item.requestTiming) return false;
        if (scale != item.scale) return false;
        if (!Preconditions2.areEqual(originalFilename, item.originalFilename)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes id.value rather than the id object, then folds resources, type and timing with
        // the usual multiply-by-31 step.
        int result = id.value.hashCode();
        result = 31 * result + resources.hashCode();
        result = 31 * result + type.hashCode();
        result = 31 * result + requestTiming.hashCode();
        // scale is folded in through HashCodes.combine, and the filename is added last,
        // contributing 0 when null.
        result = HashCodes.combine(scale, 31 * result);
        return result + (originalFilename == null ? 0 : originalFilename.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder append = new StringBuilder()
                .append("AssetsManifestItem(id=").append(id).append(", resources=").append(resources).append(", type=")
                .append(type).append(", requestTiming=").append(requestTiming).append(", scale=").append(scale)
                .append(", originalFilename=");
        return StringBuilders.appendAndBuild(append, originalFilename, ')');
    }
}
