/*
 * Appends an IOException's toString, its class name plus any message, to a prefix.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.api.paging;

import java.io.IOException;

public final class PagingErrorFormatter {

    public static String appendException(String prefix, IOException ex) {
        return new StringBuilder(prefix)
            .append(ex)
            .toString();
    }
}
