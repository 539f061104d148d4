/*
 * Value object pairing a ContentDescriptor with a tag, which toString labels as the observed
 * SHA-256 next to the content's expected one. Equality compares both fields, including a null tag,
 * and the hash code combines them.
 */
package com.belrorix.camerakit.internal;

public final class ValidationFailure extends BaseRequestKey {
    public final ContentDescriptor content;
    public final String tag;

    public ValidationFailure(ContentDescriptor contentDescriptor, String str) {
        super();
        // content must be non-null so that hashCode can dereference it; tag may be null.
        Checks.checkNotNull(contentDescriptor, "content");
        this.content = contentDescriptor;
        this.tag = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValidationFailure)) {
            return false;
        }
        ValidationFailure validationFailure = (ValidationFailure) obj;
        if (!Checks.areEqual(this.content, validationFailure.content)) {
            return false;
        }
        return Checks.areEqual(this.tag, validationFailure.tag);
    }

    public final int hashCode() {
        // Example: a content hash of 2 and a null tag give 62.
        return (this.tag == null ? 0 : this.tag.hashCode()) + (this.content.hashCode() * 31);
    }

    public final String toString() {
        return "Validation.Failure(\n\turi=" + this.content.resource.uri + ", \n\texpectedSha256=" + this.content.expectedSha256 + ",\n\tobservedSha256=" + this.tag + "\n)";
    }
}
