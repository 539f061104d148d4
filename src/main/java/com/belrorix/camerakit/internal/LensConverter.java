/*
 * Converts lens data between three shapes. fromLensData turns a wire LensMessage and a group id
 * into a Prioritized record, buildRequest turns a Prioritized into a ModelState request, and
 * toLensInfo turns a Prioritized into the public LensModel. fromLensData treats blank or empty
 * strings as absent and maps proto enums through the LensSwitchMaps case numbers. It also packs
 * icons, previews, feature metadata and snapcodes into one LensExtras, stored under the LensExtras
 * class key. toLensInfo reads that same entry back. All three methods are static and share no
 * state.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.lenses.LensesComponent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public abstract class LensConverter {
    /**
     * Copies the id and content URI from prioritized and maps its visibility and the chosen access
     * to their request enums. The directory flag is true when the lens's directory type differs
     * from DirectoryType.instance. Only bit 0x10 of mask is read: mask 0x12 gives 0x12 & 0x10 =
     * 0x10, which is nonzero, so access becomes UNRESTRICTED; mask 0x02 gives 0, so the caller's
     * userDataAccess is used.
     */
    public static ModelState buildRequest(Prioritized prioritized, ApplicationStrategy policy, PublicApiUserDataAccess userDataAccess, int mask) {
        boolean nonDefaultDirectory = !Preconditions2.areEqual(prioritized.directoryType, DirectoryType.instance);
        FilterRenderInfo renderInfo = FilterRenderInfo.DEFAULT;
        // Bit 0x10 of the mask selects the default user data access.
        PublicApiUserDataAccess access;
        if ((mask & 0x10) != 0) {
            access = PublicApiUserDataAccess.UNRESTRICTED;
        } else {
            access = userDataAccess;
        }
        Preconditions2.checkNotNullParameter(policy, "applicationStrategy");
        // The check runs after the mask substitution, so a null userDataAccess passes whenever bit
        // 0x10 is set.
        Preconditions2.checkNotNullParameter(access, "publicApiUserDataAccess");
        ValidLensId id = prioritized.id;
        LensVisibility visibility;
        // Each source visibility maps to the LensVisibility of the same name; a constant not
        // listed here throws UnhandledBranchException.
        switch (prioritized.visibility) {
            case PUBLIC:
                visibility = LensVisibility.PUBLIC;
                break;
            case PRIVATE:
                visibility = LensVisibility.PRIVATE;
                break;
            case DEV:
                visibility = LensVisibility.DEV;
                break;
            default:
                throw new UnhandledBranchException();
        }
        ContentUriHolder contentUri = prioritized.contentUri();
        AccessRestriction restriction;
        switch (access) {
            case UNRESTRICTED:
                restriction = AccessRestriction.UNRESTRICTED;
                break;
            case RESTRICTED:
                restriction = AccessRestriction.RESTRICTED;
                break;
            default:
                throw new UnhandledBranchException();
        }
        // A null settings field fails here with NullPointerException, even though settings is not
        // passed into the request.
        prioritized.settings.getClass();
        // The remaining constructor slots are fixed: two false flags, three nulls and
        // FilterRenderInfo.DEFAULT, whatever the input.
        return new ModelState(id, contentUri, nonDefaultDirectory, visibility, restriction, false, policy, null, null, renderInfo, null, false);
    }

    /**
     * Builds one Prioritized from a wire lens and returns null when the lens id is null or blank.
     * Only a ValidLensId reaches the construction at the end. The extras are built before that
     * test, so a lens with an invalid id still has its icons and metadata processed before null is
     * returned. groupId must be non-null and becomes the record's LensGroup.
     */
    public static final Prioritized fromLensData(LensMessage lensModel, String groupId) {
        Preconditions2.checkNotNullParameter(groupId, "groupId");
        String idString = lensModel.getId();
        LensIdHolder lensId;
        // A null id or a blank one such as "  " gives EmptyLensId, which later makes the method
        // return null.
        if (idString == null) {
            lensId = EmptyLensId.INSTANCE;
        } else {
            String idText = idString.toString();
            if (Strings.isBlank(idText)) {
                lensId = EmptyLensId.INSTANCE;
            } else {
                lensId = new ValidLensId(idText);
            }
        }
        LensContent content = lensModel.getContent();
        String nameString = lensModel.getName();
        // A null or blank name is stored as null.
        String lensName = nameString != null && !Strings.isBlank(nameString) ? lensModel.getName() : null;
        Map properties = lensModel.getProperties();
        // An empty properties map counts as absent, so on its own it does not force a LensExtras
        // to be created.
        if (properties == null || properties.isEmpty()) {
            properties = null;
        }
        String pngIconUrl = content.getPngIconUrl();
        LensesComponent.Lens.LensSource.ImageSource.PngSource pngIcon;
        // An empty URL counts as missing, so a PNG source exists only for a non-empty URL. The
        // WebP icon, the snapcode image and the deep link below follow the same rule.
        if (pngIconUrl != null) {
            if (pngIconUrl.length() <= 0) {
                pngIconUrl = null;
            }
            if (pngIconUrl != null) {
                pngIcon = new LensesComponent.Lens.LensSource.ImageSource.PngSource(pngIconUrl);
            } else {
                pngIcon = null;
            }
        } else {
            pngIcon = null;
        }
        String webpIconUrl = content.getWebpIconUrl();
        LensesComponent.Lens.LensSource.ImageSource.WebpSource webpIcon;
        if (webpIconUrl != null) {
            if (webpIconUrl.length() <= 0) {
                webpIconUrl = null;
            }
            if (webpIconUrl != null) {
                webpIcon = new LensesComponent.Lens.LensSource.ImageSource.WebpSource(webpIconUrl);
            } else {
                webpIcon = null;
            }
        } else {
            webpIcon = null;
        }
        // icons collects the two icon sources through addNonNullTo into an insertion-ordered set,
        // PNG first, then WebP.
        LensesComponent.Lens.LensSource.ImageSource[] iconArray = {pngIcon, webpIcon};
        LinkedHashSet icons = new LinkedHashSet<>();
        ArrayUtils.addNonNullTo(iconArray, icons);
        Set previews;
        // A non-empty preview image URL gives one WebP preview; an empty one gives an empty set.
        // Without a preview message there are no previews at all, and the image sequence is
        // skipped.
        if (content.hasPreview()) {
            String imageUrl = content.getPreview().getImageUrl();
            if (imageUrl != null && imageUrl.length() != 0) {
                String previewImageUrl = content.getPreview().getImageUrl();
                Preconditions2.checkNotNullExpressionValue(previewImageUrl, "content.preview.imageUrl");
                previews = Collections.singleton(new LensesComponent.Lens.LensSource.ImageSource.WebpSource(previewImageUrl));
                Preconditions2.checkNotNullExpressionValue(previews, "singleton(element)");
            } else {
                previews = java.util.Collections.emptySet();
            }
            String sequencePattern = content.getPreview().getImageSequenceWebpUrlPattern();
            // The sequence is expanded only when the pattern is non-empty and the size is
            // positive. Each index the range yields, starting at 0, is formatted into the pattern
            // with Locale.US, so the digits do not depend on the device locale. For example,
            // pattern "f%d.webp" and index 2 give "f2.webp".
            if (sequencePattern != null && sequencePattern.length() != 0 && content.getPreview().getImageSequenceSize() > 0) {
                IndexRange range = RangeUtils.until(0, content.getPreview().getImageSequenceSize());
                int capacity = CollectionSizes.sizeOrDefault(range);
                ArrayList<LensesComponent.Lens.LensSource.ImageSource.WebpSource> frames = new ArrayList<>(capacity);
                Iterator iterator = range.iterator();
                while (true) {
                    IndexIterator indexIterator = (IndexIterator) iterator;
                    if (!indexIterator.hasNext) {
                        break;
                    }
                    int index = indexIterator.nextInt();
                    Object[] formatArgs = new Object[1];
                    String urlPattern = content.getPreview().getImageSequenceWebpUrlPattern();
                    Preconditions2.checkNotNullExpressionValue(urlPattern, "content.preview.imageSequenceWebpUrlPattern");
                    Locale locale = Locale.US;
                    formatArgs[0] = index;
                    String frameUrl = String.format(locale, urlPattern, Arrays.copyOf(formatArgs, 1));
                    frames.add(new LensesComponent.Lens.LensSource.ImageSource.WebpSource(frameUrl));
                }
                String collectionPattern = content.getPreview().getImageSequenceWebpUrlPattern();
                Preconditions2.checkNotNullExpressionValue(collectionPattern, "content.preview.imageSequenceWebpUrlPattern");
                // The whole sequence is added as one WebpCollectionSource that keeps both the raw
                // pattern and its expanded frame sources, next to any single preview.
                previews = SetUtils.plusElement(previews, new LensesComponent.Lens.LensSource.CollectionSource.WebpCollectionSource(collectionPattern, frames));
            }
        } else {
            previews = java.util.Collections.emptySet();
        }
        CameraFacingProto facingProto = lensModel.getCameraFacing();
        int facingIndex;
        // A null facing becomes -1 and then NONE. Case 1 gives REAR, case 2 gives FRONT, and cases
        // 3 and 4 both give NONE. Any other case number throws UnhandledBranchException.
        if (facingProto == null) {
            facingIndex = -1;
        } else {
            facingIndex = LensSwitchMaps.$SwitchMap$com$snap$camerakit$internal$CameraFacingProto[facingProto.ordinal()];
        }
        LensFacing facing;
        if (facingIndex != -1) {
            if (facingIndex != 1) {
                if (facingIndex != 2) {
                    if (facingIndex != 3) {
                        if (facingIndex != 4) {
                            throw new UnhandledBranchException();
                        }
                        facing = LensFacing.NONE;
                    } else {
                        facing = LensFacing.NONE;
                    }
                } else {
                    facing = LensFacing.FRONT;
                }
            } else {
                facing = LensFacing.REAR;
            }
        } else {
            facing = LensFacing.NONE;
        }
        MessageList featureMetadataList = lensModel.getFeatureMetadataList();
        Preconditions2.checkNotNullExpressionValue(featureMetadataList, "this.featureMetadataList");
        // Sizes the map with Kotlin's mapCapacity so the entries fit without rehashing, and never
        // below 16. For 30 items, 30 / 0.75 + 1 = 41 is used; for 3 items, mapCapacity gives 5,
        // which is raised to 16.
        int expectedCapacity = kotlin.collections.MapsKt.mapCapacity(featureMetadataList.size());
        int mapCapacity = expectedCapacity < 16 ? 16 : expectedCapacity;
        Map featureMetadata = new LinkedHashMap<>(mapCapacity);
        // Each value is copied into its own byte array; an empty value uses the shared
        // EmptyBytes.ARRAY instead. A repeated key overwrites the earlier value but keeps the
        // key's first position in the LinkedHashMap.
        for (FeatureMetadataItem featureMetadataItem : (Iterable<FeatureMetadataItem>) featureMetadataList) {
            String key = featureMetadataItem.getKey();
            ByteBlob byteBlob = featureMetadataItem.getValue();
            int size = byteBlob.size();
            byte[] bytes;
            if (size == 0) {
                bytes = EmptyBytes.ARRAY;
            } else {
                bytes = new byte[size];
                byteBlob.copyTo(size, bytes);
            }
            featureMetadata.put(key, bytes);
        }
        SnapcodeMessage snapcode = lensModel.getSnapcode();
        LensesComponent.Lens.LensSource.ImageSource.PngSource snapcodePngSource;
        // The snapcode image and the deep link are read separately, so either one can be present
        // without the other.
        if (snapcode != null) {
            String snapcodeImageUrl = snapcode.getImageUrl();
            if (snapcodeImageUrl != null) {
                if (snapcodeImageUrl.length() <= 0) {
                    snapcodeImageUrl = null;
                }
                if (snapcodeImageUrl != null) {
                    snapcodePngSource = new LensesComponent.Lens.LensSource.ImageSource.PngSource(snapcodeImageUrl);
                } else {
                    snapcodePngSource = null;
                }
            } else {
                snapcodePngSource = null;
            }
        } else {
            snapcodePngSource = null;
        }
        SnapcodeMessage snapcodeLink = lensModel.getSnapcode();
        LensesComponent.Lens.LensSource.DeepLinkSource deepLinkSource;
        if (snapcodeLink != null) {
            String deepLink = snapcodeLink.getDeepLink();
            if (deepLink != null) {
                if (deepLink.length() <= 0) {
                    deepLink = null;
                }
                if (deepLink != null) {
                    deepLinkSource = new LensesComponent.Lens.LensSource.DeepLinkSource(deepLink);
                } else {
                    deepLinkSource = null;
                }
            } else {
                deepLinkSource = null;
            }
        } else {
            deepLinkSource = null;
        }
        // snapcodes holds the PNG image source first, then the deep link, leaving out whichever is
        // absent.
        LensesComponent.Lens.LensSource[] snapcodeArray = {snapcodePngSource, deepLinkSource};
        LinkedHashSet snapcodes = new LinkedHashSet<>();
        ArrayUtils.addNonNullTo(snapcodeArray, snapcodes);
        ExtrasMap extras;
        // EmptyExtras is used only when all five parts are absent or empty. Otherwise one
        // LensExtras is stored under its class key, with missing properties replaced by an empty
        // map.
        if (properties == null && icons.isEmpty() && previews.isEmpty() && featureMetadata.isEmpty() && snapcodes.isEmpty()) {
            extras = EmptyExtras.INSTANCE;
        } else {
            Map propertyMap = properties == null ? java.util.Collections.emptyMap() : properties;
            LensExtras lensExtras = new LensExtras(propertyMap, icons, previews, featureMetadata, snapcodes);
            TypeKey extrasKey = ClassKeys.forClass(LensExtras.class);
            extras = new SingleExtras(lensExtras, extrasKey);
        }
        boolean isPublic = lensModel.isPublic();
        // Everything below runs only for a valid lens id; any other id falls through to the null
        // return.
        if (lensId instanceof ValidLensId) {
            Iterable assetManifest = content.getAssetManifestList();
            Preconditions2.checkNotNullExpressionValue(assetManifest, "content.assetManifestList");
            ArrayList assets = new ArrayList<>();
            // Asset ids are parsed with the same rule as the lens id. A descriptor whose id is
            // null or blank yields no item and is dropped from assets.
            for (AssetDescriptor assetDescriptor : (Iterable<AssetDescriptor>) assetManifest) {
                String assetIdString = assetDescriptor.getId();
                LensIdHolder assetId;
                if (assetIdString == null) {
                    assetId = EmptyLensId.INSTANCE;
                } else {
                    String assetIdText = assetIdString.toString();
                    if (Strings.isBlank(assetIdText)) {
                        assetId = EmptyLensId.INSTANCE;
                    } else {
                        assetId = new ValidLensId(assetIdText);
                    }
                }
                AssetTypeProto typeProto = assetDescriptor.getType();
                int typeIndex;
                if (typeProto == null) {
                    typeIndex = -1;
                } else {
                    typeIndex = LensSwitchMaps.$SwitchMap$com$snap$camerakit$internal$AssetTypeProto[typeProto.ordinal()];
                }
                AssetType assetType;
                // A null type gives UNRECOGNIZED. Case 1 gives DEVICE_DEPENDENT_ASSET, 2 gives
                // ASSET and 3 gives UNRECOGNIZED; any other case number throws.
                if (typeIndex != -1) {
                    if (typeIndex == 1) {
                        assetType = AssetType.DEVICE_DEPENDENT_ASSET;
                    } else if (typeIndex == 2) {
                        assetType = AssetType.ASSET;
                    } else {
                        if (typeIndex != 3) {
                            throw new UnhandledBranchException();
                        }
                        assetType = AssetType.UNRECOGNIZED;
                    }
                } else {
                    assetType = AssetType.UNRECOGNIZED;
                }
                DownloadPolicyProto policyProto = assetDescriptor.getDownloadPolicy();
                int policyIndex;
                if (policyProto == null) {
                    policyIndex = -1;
                } else {
                    policyIndex = LensSwitchMaps.$SwitchMap$com$snap$camerakit$internal$DownloadPolicyProto[policyProto.ordinal()];
                }
                DownloadPolicy downloadPolicy;
                // A null policy gives UNRECOGNIZED. Cases 1 to 4 give PRELOAD, ON_DEMAND, REQUIRED
                // and UNRECOGNIZED; any other case number throws.
                if (policyIndex != -1) {
                    if (policyIndex == 1) {
                        downloadPolicy = DownloadPolicy.PRELOAD;
                    } else if (policyIndex == 2) {
                        downloadPolicy = DownloadPolicy.ON_DEMAND;
                    } else if (policyIndex == 3) {
                        downloadPolicy = DownloadPolicy.REQUIRED;
                    } else {
                        if (policyIndex != 4) {
                            throw new UnhandledBranchException();
                        }
                        downloadPolicy = DownloadPolicy.UNRECOGNIZED;
                    }
                } else {
                    downloadPolicy = DownloadPolicy.UNRECOGNIZED;
                }
                AssetsManifestItem assetsManifestItem;
                build: {
                    // An asset with a non-empty URL and a non-empty checksum gets a full item with
                    // a content URI, its checksum and the DEFAULT checksum type. If either one is
                    // empty, the labeled break is skipped and a shorter item without a URI is
                    // built.
                    if (assetId instanceof ValidLensId) {
                        String assetUrl = assetDescriptor.getAssetUrl();
                        Preconditions2.checkNotNullExpressionValue(assetUrl, "it.assetUrl");
                        if (assetUrl.length() > 0) {
                            String assetChecksum = assetDescriptor.getAssetChecksum();
                            Preconditions2.checkNotNullExpressionValue(assetChecksum, "it.assetChecksum");
                            if (assetChecksum.length() > 0) {
                                ValidLensId validAssetId = (ValidLensId) assetId;
                                ContentUriHolder assetUri = ContentUriFactory.create(assetDescriptor.getAssetUrl());
                                String checksumValue = assetDescriptor.getAssetChecksum();
                                ChecksumType checksumType = ChecksumType.DEFAULT;
                                assetsManifestItem = new AssetsManifestItem(validAssetId, assetUri, checksumValue, assetType, downloadPolicy, checksumType, 708);
                                break build;
                            }
                        }
                        ValidLensId validAssetId = (ValidLensId) assetId;
                        assetsManifestItem = new AssetsManifestItem(validAssetId, null, assetType, downloadPolicy, 50);
                    } else {
                        assetsManifestItem = null;
                    }
                }
                if (assetsManifestItem != null) {
                    assets.add(assetsManifestItem);
                }
            }
            String hintId = content.getHintId();
            String normalizedHintId;
            if (hintId != null) {
                // Locale.ROOT makes the lowercasing independent of the device locale; under a
                // Turkish locale, for example, "I" would not become "i".
                Locale locale = Locale.ROOT;
                Preconditions2.checkNotNullExpressionValue(locale, "ROOT");
                normalizedHintId = hintId.toLowerCase(locale);
                Preconditions2.checkNotNullExpressionValue(normalizedHintId, "this as java.lang.String).toLowerCase(locale)");
            } else {
                normalizedHintId = null;
            }
            Map hintMap = content.getHints();
            LensHint lensHint;
            // Because the id is lowercased first, "Unknown_Lens_Hint" also matches the sentinel
            // and counts as having no id. A real hint id is paired with the hints map, or an empty
            // map if there is none. Without a usable id, a non-empty hints map is paired with
            // EmptyLensId. If neither is present, NoLensHint is used.
            if (normalizedHintId != null && !Strings.isBlank(normalizedHintId) && !normalizedHintId.equals("unknown_lens_hint")) {
                String hintIdText = normalizedHintId.toString();
                LensIdHolder hintLensId = Strings.isBlank(hintIdText) ? EmptyLensId.INSTANCE : new ValidLensId(hintIdText);
                Map hints = hintMap == null ? java.util.Collections.emptyMap() : hintMap;
                lensHint = new LensHintImpl(hintLensId, hints);
            } else if (hintMap != null && !hintMap.isEmpty()) {
                EmptyLensId emptyHintId = EmptyLensId.INSTANCE;
                lensHint = new LensHintImpl(emptyHintId, hintMap);
            } else {
                lensHint = NoLensHint.INSTANCE;
            }
            ItemVisibility visibility = isPublic ? ItemVisibility.PUBLIC : ItemVisibility.PRIVATE;
            String contentUrl = content.getContentUrl();
            Preconditions2.checkNotNullExpressionValue(contentUrl, "it");
            // An empty content URL is replaced by the fallback URL, which is used as it comes,
            // even if it is null or empty.
            if (contentUrl.length() <= 0) {
                contentUrl = null;
            }
            if (contentUrl == null) {
                contentUrl = content.getFallbackContentUrl();
            }
            // First WebP icon, if any.
            Iterator iconIterator = icons.iterator();
            Object icon;
            do {
                if (!iconIterator.hasNext()) {
                    icon = null;
                    break;
                }
                icon = iconIterator.next();
            } while (!((LensesComponent.Lens.LensSource.ImageSource) icon instanceof LensesComponent.Lens.LensSource.ImageSource.WebpSource));
            LensesComponent.Lens.LensSource webpIconSource = (LensesComponent.Lens.LensSource.ImageSource) icon;
            // The icon URI comes only from a WebP icon. When the lens has only a PNG icon, the URI
            // is created from null.
            ContentUriHolder iconUri = ContentUriFactory.create(webpIconSource != null ? webpIconSource.getUri() : null);
            ContentUriHolder contentUri = ContentUriFactory.create(contentUrl);
            String checksum = content.getChecksum();
            FileVerificationType verificationType = FileVerificationType.FILE_CHECKSUM;
            // A null or blank checksum gives no FileChecksum.
            FileChecksum fileChecksum = checksum != null && verificationType != null && !Strings.isBlank(checksum) ? new FileChecksum(checksum, verificationType) : null;
            LensGroup lensGroup = new LensGroup(groupId);
            LensPolicy lensPolicy = LensPolicy.DEFAULT;
            // The cast holds because this branch runs only when lensId is a ValidLensId.
            ValidLensId validLensId = (ValidLensId) lensId;
            return new Prioritized(validLensId, contentUri, fileChecksum, lensName, iconUri, lensHint, lensPolicy, facing, lensGroup, assets, visibility, extras, 94216);
        }
        // Reached when the lens id was null or blank.
        return null;
    }

    /**
     * Builds the public LensModel from a Prioritized by copying the id string, group id and name.
     * Icons, properties, previews and snapcodes are each read from the LensExtras stored under its
     * class key. Each falls back to an empty collection when there is no LensExtras or the field
     * is null, so a lens built with EmptyExtras yields empty collections. Facing REAR maps to
     * BACK, FRONT to FRONT, and NONE to a null facing.
     */
    public static final LensModel toLensInfo(Prioritized prioritized) {
        Preconditions2.checkNotNullParameter(prioritized, "<this>");
        String id = prioritized.id.value;
        String groupId = prioritized.group.getId();
        String name = prioritized.name;
        TypeKey extrasKey = ClassKeys.forClass(LensExtras.class);
        ExtrasMap extras = prioritized.extras;
        LensExtras iconExtras = (LensExtras) extras.get(extrasKey);
        Set icons;
        // The assignment inside the condition runs only when the extras exist, and the result
        // falls back to empty when either the extras or the field is null.
        if (iconExtras == null || (icons = iconExtras.icons) == null) {
            icons = java.util.Collections.emptySet();
        }
        LensExtras propertyExtras = (LensExtras) extras.get(ClassKeys.forClass(LensExtras.class));
        Map properties;
        if (propertyExtras == null || (properties = propertyExtras.properties) == null) {
            properties = java.util.Collections.emptyMap();
        }
        LensExtras previewExtras = (LensExtras) extras.get(ClassKeys.forClass(LensExtras.class));
        Set previews;
        if (previewExtras == null || (previews = previewExtras.previews) == null) {
            previews = java.util.Collections.emptySet();
        }
        LensesComponent.Lens.Facing facing;
        switch (prioritized.facing) {
            case REAR:
                facing = LensesComponent.Lens.Facing.BACK;
                break;
            case FRONT:
                facing = LensesComponent.Lens.Facing.FRONT;
                break;
            case NONE:
                facing = null;
                break;
            default:
                throw new UnhandledBranchException();
        }
        LensExtras snapcodeExtras = (LensExtras) extras.get(ClassKeys.forClass(LensExtras.class));
        Set snapcodes;
        if (snapcodeExtras == null || (snapcodes = snapcodeExtras.snapcodes) == null) {
            snapcodes = java.util.Collections.emptySet();
        }
        return new LensModel(id, groupId, name, icons, properties, previews, facing, snapcodes);
    }
}
