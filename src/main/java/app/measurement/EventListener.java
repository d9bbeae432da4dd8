/*
 * Callback that receives an event name, its origin and its parameter bundle.
 */
package app.measurement;

import android.os.Bundle;

public interface EventListener {
    void onEvent(String event, String origin, Bundle params);
}
