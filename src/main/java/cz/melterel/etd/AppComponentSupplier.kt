package cz.melterel.etd

import android.content.Context
import app.ui.layout.ThreadPoolHolder
import dagger.hilt.android.internal.managers.ComponentSupplier
import objects.ObjectFactory
import maps.MapOverlay

/** Builds the application's singleton component, AppModule, with its modules. */
class AppComponentSupplier(private val context: Context) : ComponentSupplier {
    override fun get(): Any = AppModule(ObjectFactory(context), ThreadPoolHolder(), MapOverlay())
}
