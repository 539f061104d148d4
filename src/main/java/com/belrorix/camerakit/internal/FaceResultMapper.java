/*
 * Maps a media picker result to the picker view model. A ShownState yields a visible model listing
 * one item per media: images get a crop rectangle derived from their detected faces, videos get a
 * duration label, and generic media only a thumbnail, with each item marked selected when its id
 * equals the state's selected id. When not all media are fetched, a loading item is appended after
 * them. Every other result type maps to the hidden model.
 */
package com.belrorix.camerakit.internal;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class FaceResultMapper extends LambdaBase implements Function12 {
   public static final FaceResultMapper INSTANCE = new FaceResultMapper();

   public FaceResultMapper() {
      super(1);
   }

   @Override
   public final Object invoke(Object input) {
      MediaPickerResult result = (MediaPickerResult)input;
      Preconditions2.checkParameterNotNull(result, "result");
      MediaPickerView.Model.Visibility model;
      if (result instanceof ShownState) {
         ShownState shown = (ShownState)result;
         // Inverted flag: true while more media remain to load, which controls the trailing
         // loading item.
         boolean hasMore = !shown.allMediasFetched;
         Iterable medias = shown.medias;
         int capacity = CollectionUtils2.sizeOrDefault(medias);
         ArrayList items = new ArrayList<>(capacity);
         for (Media media : (Iterable<Media>)medias) {
            boolean isImage = media instanceof ImageMediaItem;
            SelectionKey selectedMediaId = shown.selectedMediaId;
            MediaPickerView.Model.MediaPickerItem.MediaItem item;
            if (isImage) {
               ImageMediaItem image = (ImageMediaItem)media;
               List faces = image.faces;
               Preconditions2.checkParameterNotNull(faces, "faces");
               int faceCount = faces.size();
               int width = image.width;
               int height = image.height;
               FaceCrop crop;
               // Exactly one face uses its own crop directly, without the square adjustment below;
               // zero faces fall through to the multi-face path, which finds no rectangles and
               // returns NoFaceCrop.
               if (faceCount == 1) {
                  crop = FaceCrops.fromFace((Face)faces.get(0), width, height);
               } else {
                  int cropCount = faces.size();
                  ArrayList crops = new ArrayList<>(cropCount);
                  Iterator faceIterator = faces.iterator();
                  while (faceIterator.hasNext()) {
                     crops.add(FaceCrops.fromFace((Face)faceIterator.next(), width, height));
                  }
                  ArrayList rects = new ArrayList<>();
                  // Only NormalizedRect crops take part in the union; any other crop result from
                  // fromFace is dropped.
                  for (Object candidate : crops) {
                     if (candidate instanceof NormalizedRect) {
                        rects.add(candidate);
                     }
                  }
                  // Union of all face rectangles.
                  Iterator rectIterator = rects.iterator();
                  Object union;
                  if (!rectIterator.hasNext()) {
                     union = null;
                  } else {
                     union = rectIterator.next();
                     while (rectIterator.hasNext()) {
                        NormalizedRect next = (NormalizedRect)rectIterator.next();
                        NormalizedRect current = (NormalizedRect)union;
                        // The union keeps the smallest left and top and the largest right and
                        // bottom; (0.1,0.2,0.3,0.4) with (0.2,0.1,0.5,0.3) gives
                        // (0.1,0.1,0.5,0.4).
                        float left = Math.min(current.left, next.left);
                        float top = Math.min(current.top, next.top);
                        float right = Math.max(current.right, next.right);
                        float bottom = Math.max(current.bottom, next.bottom);
                        union = new NormalizedRect(left, top, right, bottom);
                     }
                  }
                  NormalizedRect bounds = (NormalizedRect)union;
                  if (bounds == null) {
                     crop = NoFaceCrop.INSTANCE;
                  } else {
                     // Grow the shorter side so the crop becomes square, clamped to the image.
                     float widthF = width;
                     // Coordinates are normalized, so they are scaled to pixels to compare real
                     // width and height.
                     float right = bounds.right;
                     float rightPx = right * widthF;
                     float left = bounds.left;
                     float leftPx = left * widthF;
                     float boxWidth = rightPx - leftPx;
                     float heightF = height;
                     float bottom = bounds.bottom;
                     float bottomPx = bottom * heightF;
                     float top = bounds.top;
                     float topPx = top * heightF;
                     float boxHeight = bottomPx - topPx;
                     // Equal sides take the else branch, where half width equals half height and
                     // the box is left unchanged.
                     if (boxWidth > boxHeight) {
                        float divisor = 2;
                        float halfHeight = boxHeight / divisor;
                        float halfWidth = boxWidth / divisor;
                        // Example: image 1000x500, bounds (0.1,0.2,0.5,0.4) give a 400x100 px box;
                        // the height grows to 400 around its center at 150 px, spanning -50 to
                        // 350, so top clamps to 0 and bottom becomes 0.7, and clamping can leave
                        // the crop non-square.
                        float newTop = Math.max(0.0F, (topPx + halfHeight - halfWidth) / heightF);
                        float newBottom = Math.min(1.0F, (bottomPx - halfHeight + halfWidth) / heightF);
                        crop = new NormalizedRect(left, newTop, right, newBottom);
                     } else {
                        float divisor = 2;
                        float halfWidth = boxWidth / divisor;
                        float halfHeight = boxHeight / divisor;
                        // The mirror case widens the box horizontally around its center, again
                        // clamped to the 0 to 1 range.
                        float newLeft = Math.max(0.0F, (leftPx + halfWidth - halfHeight) / widthF);
                        float newRight = Math.min(1.0F, (rightPx - halfWidth + halfHeight) / widthF);
                        crop = new NormalizedRect(newLeft, top, newRight, bottom);
                     }
                  }
               }
               // Without a face crop the thumbnail is shown; with one, the full image is used
               // because the crop rectangle refers to it.
               ContentUriHolder imageUri = crop instanceof NoFaceCrop ? image.thumbnailUri : image.uri;
               ValidLensId id = image.id;
               String idValue = id.value;
               String uriString = UriStrings.toUriString(imageUri);
               NormalizedRect cropRect;
               if (crop instanceof NormalizedRect) {
                  cropRect = (NormalizedRect)crop;
               } else {
                  // Non-rect crops, such as NoFaceCrop, pass no rectangle to the item.
                  cropRect = null;
               }
               RectF rect;
               if (cropRect != null) {
                  float right = cropRect.right;
                  float bottom = cropRect.bottom;
                  float left = cropRect.left;
                  float top = cropRect.top;
                  rect = new RectF(left, top, right, bottom);
               } else {
                  rect = null;
               }
               // Selection compares the full id object, so a null selectedMediaId selects nothing.
               boolean selected = id.equals(selectedMediaId);
               // Images carry an empty duration label.
               item = new MediaPickerView.Model.MediaPickerItem.MediaItem(idValue, uriString, rect, "", selected);
            } else if (media instanceof VideoMedia) {
               Object[] durationParts = new Object[2];
               VideoMedia video = (VideoMedia)media;
               String idValue = video.id.value;
               String uriString = UriStrings.toUriString(video.thumbnailUri);
               TimeUnit unit = TimeUnit.MILLISECONDS;
               long durationMillis = video.durationMillis;
               // Both parts come from the whole duration: 125000 ms gives 2 minutes and 125
               // seconds.
               durationParts[0] = unit.toMinutes(durationMillis);
               durationParts[1] = unit.toSeconds(durationMillis);
               String duration = String.format("", Arrays.copyOf(durationParts, 2));
               boolean selected = video.id.equals(selectedMediaId);
               item = new MediaPickerView.Model.MediaPickerItem.MediaItem(idValue, uriString, null, duration, selected);
            } else {
               if (!(media instanceof GenericMedia)) {
                  // Any Media type other than image, video or generic media throws.
                  throw new UnhandledBranchException();
               }
               GenericMedia generic = (GenericMedia)media;
               String idValue = generic.id.value;
               String uriString = UriStrings.toUriString(generic.thumbnailUri);
               boolean selected = generic.id.equals(selectedMediaId);
               item = new MediaPickerView.Model.MediaPickerItem.MediaItem(idValue, uriString, null, "", selected);
            }
            items.add(item);
         }
         if (hasMore) {
            MediaPickerView.Model.MediaPickerItem.LoadingItem loading = MediaPickerView.Model.MediaPickerItem.LoadingItem.instance;
            // The loading item is always the last entry, in a new list sized one larger than the
            // media items.
            int size = items.size() + 1;
            ArrayList withLoading = new ArrayList<>(size);
            withLoading.addAll(items);
            withLoading.add(loading);
            items = withLoading;
         }
         model = new MediaPickerView.Model.Visibility.VisibleModel(items);
      } else {
         // Any result that is not a ShownState hides the picker entirely.
         model = MediaPickerView.Model.Visibility.HiddenModel.instance;
      }
      return model;
   }
}
