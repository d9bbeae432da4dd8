/*
 * Bundles four unrelated callbacks in one class: the method a turns a CmacKey into a CmacMac under
 * a FIPS check, construct and create hand off to library helpers, and an insets listener pads a
 * view by the system bars. The methods share no state and need no call order.
 */
package app.viewmodel2

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import cmac.CmacKey
import cmac.CmacMac
import com.google.crypto.tink.Key
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.nimbusds.jose.shaded.gson.internal.ConstructorConstructor
import com.nimbusds.jose.shaded.gson.internal.ObjectConstructor
import fips.FipsPolicy
import java.security.GeneralSecurityException

class CompositeServiceFactory : OnApplyWindowInsetsListener, ObjectConstructor<Any>, ComponentFactory<Any>, com.google.crypto.tink.internal.q_2 {
    /**
     * The key is cast first, so a key of another type throws ClassCastException before the policy
     * is checked. The CmacMac is built before the check, but it is returned only when FipsPolicy
     * allows it; otherwise GeneralSecurityException is thrown.
     */
    override fun a(keyData: Key): Any {
        keyData as CmacKey
        val mac = CmacMac()
        if (!FipsPolicy.isCompatible(1)) {
            throw GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.")
        }
        return mac
    }
    override fun construct(): Any = ConstructorConstructor.b()
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // The system-bar insets replace any earlier padding on all four sides. The insets are
        // returned unchanged, so child views still get them.
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return insets
    }
    override fun create(container: ComponentContainer): Any = FirebaseSessionsRegistrar.d(container)
}
