/*
 * Stateless class implementing many callback interfaces at once, each method standing alone:
 * gesture resolution, logging on success and on failure, inset padding, an sRGB encoding step,
 * HMAC creation, and two factory methods. No method reads anything set by another.
 */
package app.tasks

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.bootstrap.ComponentContainer
import app.bootstrap.ComponentFactory
import com.google.android.gms.tasks.OnFailureListener as FailureListener
import app.color.TransferFunction
import app.fips.FipsCompatibility
import app.gestures.AlternateGesture
import app.gestures.GestureResolver
import app.gestures.GestureResult
import app.gestures.GestureScope
import app.keys.Key
import app.listeners.SuccessListener
import app.macs.HmacMac
import app.mapping.Resolvers
import com.google.android.material.textfield.C_2
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.nimbusds.jose.shaded.gson.internal.ConstructorConstructor
import com.nimbusds.jose.shaded.gson.internal.ObjectConstructor
import java.security.GeneralSecurityException
import java.util.concurrent.ScheduledExecutorService

class SharedCallbackHandler : ComponentFactory, GestureResolver, SuccessListener, C_2, ObjectConstructor<Any?>,
	OnApplyWindowInsetsListener, TransferFunction, com.google.crypto.tink.internal.q_2, FailureListener {

	override fun resolve(q: GestureScope): GestureResult =
		Resolvers.forScope(q, AlternateGesture)

	/**
	 * The received value is ignored; only a fixed message is logged.
	 */
	override fun onSuccess(o: Any?) {
		com.microsoft.identity.common.java.logging.Logger.info(
			"WebViewAuthorizationFragment:onCreate",
			"Legacy FIDO2 API result received."
		)
	}

	override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat = insets.also {
		val systemBars = it.getInsets(WindowInsetsCompat.Type.systemBars())
		view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
	}

	// Encodes a linear value with the sRGB transfer curve, keeping its sign.
	override fun transform(a: Double): Double {
		// Worked example: 0.001 is below the threshold, giving 0.001 / 0.0774 ≈ 0.0129; -0.5 takes
		// the power branch, 0.7492 - 0.0521 = 0.6971, divided by 0.9479 ≈ 0.7354, and copySign
		// returns -0.7354.
		var absA = Math.abs(a)
		val leftToRightCoef: Double
		if (absA < 0.0031308049535603718) {
			leftToRightCoef = 0.07739938080495357
		} else {
			absA = Math.pow(absA, 0.4166666666666667) - 0.05213270142180095
			leftToRightCoef = 0.9478672985781991
		}
		return Math.copySign(absA / leftToRightCoef, a)
	}

	@Throws(GeneralSecurityException::class)
	override fun a(header: Key): Any {
		// The Mac is built before the compatibility check, but it is returned only when check 2
		// passes; otherwise a GeneralSecurityException is thrown. `header` is never read.
		val mac = HmacMac()
		if (!FipsCompatibility.isCompatible(2)) {
			throw GeneralSecurityException(
				"Can not use HMAC in FIPS-mode, as BoringCrypto module is not available."
			)
		}
		return mac
	}

	override fun onFailure(e: Exception) {
		// e.message can be null and is passed on as is.
		androidx.appcompat.app.t_2.t(
			"checkForAppUpdate: failed ",
			e.message,
			cz.melterel.etd.model.logger.Logger,
			"AppUpdateFlow"
		)
	}

	/**
	 * The cast throws ClassCastException if the stored value is not a ScheduledExecutorService.
	 */
	override fun create(container: ComponentContainer): Any? =
		ExecutorsRegistrar.c.get() as ScheduledExecutorService

	override fun construct(): Any? =
		ConstructorConstructor.o()
}
