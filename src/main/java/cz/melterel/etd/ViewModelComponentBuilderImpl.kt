package cz.melterel.etd

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder

/**
 * The view-model component builder that the activity component hands to Hilt's view-model factory
 * (Hilt generates it beside its components): each view model gets a new ViewModelFactoryImpl.
 */
class ViewModelComponentBuilderImpl(
    private val singletonComponent: AppModule,
    private val retainedComponent: ServiceComponent,
) : ViewModelComponentBuilder {
    private var savedStateHandle: SavedStateHandle? = null
    private var viewModelLifecycle: ViewModelLifecycle? = null

    override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder {
        savedStateHandle = handle
        return this
    }

    override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder {
        this.viewModelLifecycle = viewModelLifecycle
        return this
    }

    override fun build(): ViewModelFactoryImpl {
        checkNotNull(savedStateHandle) { "SavedStateHandle must be set" }
        checkNotNull(viewModelLifecycle) { "ViewModelLifecycle must be set" }
        return ViewModelFactoryImpl(singletonComponent, retainedComponent)
    }
}
