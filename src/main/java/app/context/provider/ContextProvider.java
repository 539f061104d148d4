/*
 * Supplies the Context held by an AccountAction, through either the static provideContext or get()
 * on an instance bound to one holder. Both read the context field at call time and pass it through
 * Checks.checkNotNull before returning it.
 */
package app.context.provider;

import android.content.Context;

import checks.Checks;
import providers.ValueProvider;

public final class ContextProvider implements ValueProvider {
    public final AccountAction holder;

    public ContextProvider(AccountAction accountAction) {
        this.holder = accountAction;
    }

    public static Context provideContext(AccountAction accountAction) {
        Context context = accountAction.context;
        Checks.checkNotNull(context);
        return context;
    }

    @Override
    public final Object get() {
        Context context = this.holder.context;
        Checks.checkNotNull(context);
        return context;
    }
}
