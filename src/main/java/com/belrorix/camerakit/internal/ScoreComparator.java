/*
 * Orders objects by descending score: compare returns score(second) minus score(first), so scores
 * 5 and 2 give -3 and the higher-scored object sorts first.
 */
package com.belrorix.camerakit.internal;

import java.util.Comparator;
import java.util.regex.Pattern;

public final class ScoreComparator implements Comparator {
    public final ScoreFunction scorer;

    public ScoreComparator(ScoreFunction scoreFunction) {
        this.scorer = scoreFunction;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        Pattern pattern = ScoringPatterns.PATTERN;
        return this.scorer.score(second) - this.scorer.score(first);
    }
}
