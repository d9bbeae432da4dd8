/*
 * Implements three callback interfaces in one class. Only create reads `kind`: it returns a
 * registration singleton for 0, an installations component for 4 and a sessions component for
 * every other value.
 */
package app.tasks

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.bootstrap.ComponentContainer
import app.bootstrap.ComponentFactory
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.nimbusds.jose.shaded.gson.internal.ObjectConstructor

class ServiceRegistrar(val kind: Int) : ComponentFactory, OnApplyWindowInsetsListener, ObjectConstructor<Any?> {

	override fun create(container: ComponentContainer): Any? {
		when (kind) {
			0 -> {
				RegistrationState.INSTANCE
			}
			4 -> {
				FirebaseInstallationsRegistrar.a(container)
			}
			else -> {
				FirebaseSessionsRegistrar.e(container)
			}
		}.also { return it }
	}

	override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat = insets.also {
		val systemBars = it.getInsets(WindowInsetsCompat.Type.systemBars())
		// Pads the view by the system bar insets and returns the same insets object, so nothing is
		// consumed.
		view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
	}

	/**
	 * Delegates to the library's constructor factory; kind is ignored here.
	 */
	override fun construct(): Any? =
		com.nimbusds.jose.shaded.gson.`internal`.ConstructorConstructor.t()
}
