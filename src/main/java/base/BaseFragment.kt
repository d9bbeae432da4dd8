/*
 * Wraps the fragment's context and its layout inflater in Hilt's fragment context wrapper, and
 * builds view models through the Hilt factory around the default one. The component itself is made
 * lazily on first request.
 */
package base

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * A fragment whose view models come from the app's view-model factory, through Hilt's fragment
 * component, as HeaderFragment wires it for itself.
 */
abstract class BaseFragment : Fragment(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { FragmentComponentManager(this) }
    private var contextWrapper: ContextWrapper? = null

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The wrapper is made once, on the first attach, and reused on any later attach.
        if (contextWrapper == null) contextWrapper = FragmentComponentManager.createContextWrapper(context, this)
    }

    /**
     * While detached, super returns null and so does this, even though a wrapper from an earlier
     * attach is still kept.
     */
    override fun getContext(): Context? = if (super.getContext() == null) null else contextWrapper ?: super.getContext()

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Each inflater gets a fresh wrapper built around it, unlike the cached wrapper that
        // getContext returns.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
