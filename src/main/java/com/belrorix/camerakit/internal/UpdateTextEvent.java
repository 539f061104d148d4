/*
 * Immutable text-update input event that carries the text, start and end positions and two flags,
 * with value equality over all five fields.
 */
package com.belrorix.camerakit.internal;

public final class UpdateTextEvent extends InputEvent {
    public final String text;
    public final int start;
    public final int end;
    public final boolean done;
    public final boolean shouldNotify;

    public UpdateTextEvent(String text, int start, int end, boolean done, boolean shouldNotify) {
        super();
        // Text must be non-null, which lets hashCode call text.hashCode without a check.
        NullChecks.checkParameter(text, "text");
        this.text = text;
        this.start = start;
        this.end = end;
        this.done = done;
        this.shouldNotify = shouldNotify;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        boolean isEqual = obj instanceof UpdateTextEvent;
        if (!isEqual) {
            return false;
        }
        UpdateTextEvent other = (UpdateTextEvent)obj;
        String objText = other.text;
        String myText = this.text;
        // Text is compared by content through the null-aware helper, and then each remaining field
        // by value, returning false at the first difference.
        isEqual = NullChecks.areEqual(myText, objText);
        if (!isEqual) {
            return false;
        }
        int cursor = this.start;
        int objStart = other.start;
        if (cursor != objStart) {
            return false;
        }
        cursor = this.end;
        objStart = other.end;
        if (cursor != objStart) {
            return false;
        }
        boolean doneFlag = this.done;
        if (doneFlag != other.done) {
            return false;
        }
        boolean readyFlag = this.shouldNotify;
        boolean objFlag = other.shouldNotify;
        if (readyFlag != objFlag) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        String mText = this.text;
        int hashValue = mText.hashCode();
        hashValue *= 31;
        int startEnd = this.start;
        // Start and end enter through the combine helper, each call taking the field first and the
        // running hash second.
        int hash = HashCodes.combine(startEnd, hashValue);
        int endPart = this.end;
        int combined = HashCodes.combine(endPart, hash);
        boolean isDone = this.done;
        // Each flag adds 0 or 1, and the done term is multiplied by 31 before shouldNotify is
        // added. As a result, done true with notify false hashes differently from the reverse.
        combined = (combined + (isDone ? 1 : 0)) * 31;
        boolean notify = this.shouldNotify;
        combined += notify ? 1 : 0;
        return combined;
    }

    public String toString() {
        String messageStart = "UpdateText(text=";
        StringBuilder messageBuilder = new StringBuilder(messageStart);
        String fieldText = this.text;
        messageBuilder.append(fieldText);
        messageStart = ", start=";
        messageBuilder.append(messageStart);
        int fieldStart = this.start;
        messageBuilder.append(fieldStart);
        messageStart = ", end=";
        messageBuilder.append(messageStart);
        int fieldEnd = this.end;
        messageBuilder.append(fieldEnd);
        messageStart = ", done=";
        messageBuilder.append(messageStart);
        boolean fieldDone = this.done;
        messageBuilder.append(fieldDone);
        messageStart = ", shouldNotify=";
        messageBuilder.append(messageStart);
        boolean fieldNotify = this.shouldNotify;
        // At this point the builder holds text like UpdateText(text=hi, start=0, end=2,
        // done=false, shouldNotify=, and the helper receives the last flag and a closing
        // parenthesis to finish it.
        String outputResult = StringBuilders.appendAndBuild(messageBuilder, fieldNotify, ')');
        return outputResult;
    }
}
