/*
 * A contract for objects that receive and process an Android Intent.
 */
package app.station;

import android.content.Intent;

public interface IntentHandler {
    public void handleIntent(Intent intent);
}
