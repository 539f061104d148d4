/*
 * Converts an internal result into its public form: image source results become ImageResultImpl,
 * empty placeholders become NoResult, and text selections become TextSelected.
 */
package com.belrorix.camerakit.internal;

public final class ResultMapper implements Mapper {
    public static final ResultMapper INSTANCE = new ResultMapper();

    @Override
    public final Object apply(Object obj) {
        AbstractResult result = (AbstractResult) obj;
        Preconditions2.checkParameterNotNull(result, "it");
        if (result instanceof ImageSourceResult) {
            ImageSourceResult imageSourceResult = (ImageSourceResult) result;
            // All six image fields are copied across as they are.
            return new ImageResultImpl(imageSourceResult.source, imageSourceResult.width, imageSourceResult.height, imageSourceResult.format, imageSourceResult.orientation, imageSourceResult.enabled);
        } else if (result instanceof EmptyPlaceholder) {
            return NoResult.INSTANCE;
        } else {
            if (result instanceof TextSelectionResult) {
                return new TextSelected(((TextSelectionResult) result).start, ((TextSelectionResult) result).end);
            }
            // Any other AbstractResult subtype throws NoBranchMatchedException, so a new result
            // kind needs its own branch here.
            throw new NoBranchMatchedException();
        }
    }
}
