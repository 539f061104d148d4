/*
 * Picks one extractor for a stream and keeps it for later calls. Every select call stores a new
 * ExtractorInput, but sniffing happens only while no extractor is chosen. A single candidate is
 * taken without sniffing; otherwise candidates are tried in order and the first whose sniff
 * returns true wins. If none matches, UnrecognizedInputFormatException names every candidate
 * class.
 */
package com.belrorix.camerakit.internal;

import com.google.android.exoplayer2.source.UnrecognizedInputFormatException;

import com.google.android.exoplayer2.util.Util;

import android.net.Uri;

import java.io.EOFException;
import java.io.IOException;

public final class ExtractorSelector {
    public final ResultSource extractorsProvider;
    public Extractor selectedExtractor;
    public ExtractorInput currentInput;

    public ExtractorSelector(ResultSource extractorsProvider) {
        this.extractorsProvider = extractorsProvider;
    }

    public final void select(DataSource2 stream, Uri uri, long position, long length, ExtractorOutput output)
            throws IOException {
        ExtractorInput input = new ExtractorInput(stream, position, length);
        // currentInput is updated before the early return, so getPosition follows the newest input
        // even when the extractor is reused.
        this.currentInput = input;
        if (this.selectedExtractor != null) {
            return;
        }

        Extractor[] extractors = this.extractorsProvider.getAllResults();

        // With exactly one candidate it is chosen without any sniff.
        if (extractors.length == 1) {
            this.selectedExtractor = extractors[0];
        } else {
            Extractor[] extractorArray = extractors;
            int i = 0;
            int count = extractorArray.length;

            outer:
            while (true) {
                if (i < count) {
                    Extractor extractor = extractorArray[i];
                    try {
                        if (extractor.sniff(input)) {
                            this.selectedExtractor = extractor;
                            // Clearing the peek position lets the chosen extractor start reading
                            // from unpeeked data.
                            input.peekPosition = 0;
                            break outer;
                        }
                    } catch (EOFException e) {
                        // Running out of data counts as a failed sniff; the checks below still apply.
                    } catch (Throwable e) {
                        // When a sniff fails with an unexpected error, the read position must not
                        // have moved. If it moved, IllegalStateException replaces the original
                        // error; otherwise the peek is cleared and the error is rethrown.
                        if (this.selectedExtractor == null && input.position != position) {
                            throw new IllegalStateException();
                        }
                        input.peekPosition = 0;
                        throw e;
                    }

                    // After a failed sniff, the same position rule applies. Clearing the peek
                    // makes the next candidate sniff from the start.
                    if (this.selectedExtractor == null && input.position != position) {
                        throw new IllegalStateException();
                    }
                    input.peekPosition = 0;
                    i++;
                } else {
                    break;
                }
            }
        }

        // An empty candidate array also reaches this point, because the loop never runs.
        if (this.selectedExtractor == null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("None of the available extractors (");
            int level = Util.SDK_INT;
            StringBuilder sb = new StringBuilder();

            // Names are joined with ", " and no trailing separator. For example, three candidates
            // A, B and C give "A, B, C".
            for (int i = 0; i < extractors.length; i++) {
                sb.append(extractors[i].getClass().getSimpleName());
                if (i < extractors.length - 1) {
                    sb.append(", ");
                }
            }

            stringBuilder.append(sb.toString());
            stringBuilder.append(") could read the stream.");
            String message = stringBuilder.toString();
            throw new UnrecognizedInputFormatException(message, uri);
        }

        // init runs only on the call that made the selection, because later calls return early
        // above.
        this.selectedExtractor.init(output);
    }

    public final long getPosition() {
        ExtractorInput input = this.currentInput;
        // Returns -1 until select has been called at least once.
        return input != null ? input.position : -1L;
    }
}
