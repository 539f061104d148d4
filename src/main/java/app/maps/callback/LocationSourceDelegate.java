/*
 * Location provider contract in which activate receives a FilterCollector listener and deactivate
 * takes no arguments.
 */
package app.maps.callback;

import android.os.IInterface;

public interface LocationSourceDelegate extends IInterface {
    void activate(FilterCollector listener);

    void deactivate();
}
