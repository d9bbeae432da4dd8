/*
 * Receives an android.webkit ValueCallback result, casts it to Boolean and hands it to a static
 * JWTLoginHelper handler.
 */
package cz.melterel.etd.model.openid;

import android.webkit.ValueCallback;

public final class LoginResultCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object obj) {
        JWTLoginHelper.onValueCallbackResult((Boolean) obj);
    }
}
