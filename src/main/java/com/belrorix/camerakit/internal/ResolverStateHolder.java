/*
 * Keeps a set of registered resolver providers and, on a synchronized refresh, rebuilds the
 * provider map and the active resolver name from them.
 */
package com.belrorix.camerakit.internal;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.logging.Logger;

public final class ResolverStateHolder {
    public static final Logger logger;
    public static ResolverStateHolder instance;
    public String activeResolver = "unknown";
    public final LinkedHashSet resolvers = new LinkedHashSet();
    public ProviderMap state;

    static {
        Logger created = Logger.getLogger(ResolverStateHolder.class.getName());
        logger = created;
    }

    public ResolverStateHolder() {
        this.state = ProviderMap.EMPTY;
    }

    /**
     * Every provider is filed under "dns" and only the first in insertion order is kept; with any
     * provider activeResolver becomes "dns", with none it stays "unknown" and state becomes an
     * empty copy.
     */
    public final synchronized void refresh() {
        HashMap providers = new HashMap();
        String selected = "unknown";
        int priority = Integer.MIN_VALUE;
        Iterator iterator = this.resolvers.iterator();

        while (iterator.hasNext()) {
            ResolverProvider provider = (ResolverProvider) iterator.next();
            provider.getClass();
            if ((ResolverProvider) providers.get("dns") == null) {
                providers.put("dns", provider);
            }

            int nextPriority = priority;
            // Priority starts at Integer.MIN_VALUE, so the first provider raises it to 5 and later
            // ones leave it unchanged.
            if (priority < 5) {
                selected = "dns";
                nextPriority = 5;
            }

            priority = nextPriority;
        }

        this.state = ProviderMap.copyOf(providers);
        this.activeResolver = selected;
    }
}
