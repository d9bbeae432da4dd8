/*
 * Button listener for a dialog that holds a token and a JWTLoginHelper from construction and
 * forwards each click, with the dialog and the pressed button index, to a static JWTLoginHelper
 * handler.
 */
package cz.melterel.etd.model.openid;

import android.content.DialogInterface;

public final class JWTLoginDialogClickListener implements DialogInterface.OnClickListener {
    public final String token;
    public final JWTLoginHelper loginHelper;

    public JWTLoginDialogClickListener(JWTLoginHelper loginHelper, String token) {
        this.token = token;
        this.loginHelper = loginHelper;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The static handler takes the token before the helper, the reverse of the constructor's
        // order.
        JWTLoginHelper.onDialogButtonClick(this.token, this.loginHelper, dialog, which);
    }
}
