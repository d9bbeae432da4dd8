package jalvotro

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import callbacks.UiCallback
import app.callbacks.UiObserver
import dagger.hilt.internal.Preconditions
import dagger.hilt.internal.GeneratedComponentManager
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.model.openid.DispatchingLambda
import cz.melterel.etd.spo.ui.viewmodel.SPOCurrentByLocationsViewModel
import cz.melterel.etd.xmlttp.fragments.jalvotro.v2.JalvoTroViewModelV2
import cz.melterel.etd.xmlttp.viewmodel.MainXMLTTPViewModel
import databinding.RailwayTrackReverseBinding
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import app.filedownload.UiActionHandler
import app.garmin.ui.LambdaAction
import kotlinx.coroutines.launch
import locations.LiveDataObserver
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper
import app.railway.ui.JalvoTroListManager
import app.search.ViewEventHandler
import app.spo.ui.SwitchedConsumer
import app.spo.ui2.ViewCallback
import widgets.ItemSelectionListener

/**
 * Fragment whose injection, context and layout inflater all go through ComponentManager and
 * FragmentContextWrapper, and which binds the track side panel and many LiveData sources to its
 * view.
 */
class JalvoTroReverseFragment : Fragment(), ItemSelectionListener, GeneratedComponentManager<Any> {
    private var contextWrapper: ContextWrapper? = null

    private var isContextReady = false

    @Volatile
    private var componentManager: FragmentComponentManager? = null

    private val lock = Any()

    private var injected = false

    val mainViewModel: MainXMLTTPViewModel by activityViewModels<MainXMLTTPViewModel>()

    val jalvoTroViewModel: JalvoTroViewModelV2 by activityViewModels<JalvoTroViewModelV2>()

    val locationsViewModel: SPOCurrentByLocationsViewModel by activityViewModels()

    @get:JvmName("bindingProperty") // getBinding() below holds the JVM name
    lateinit var binding: RailwayTrackReverseBinding

    private lateinit var jalvoTroListManager: JalvoTroListManager
    /** The ride list's manager once the view is made (the ride observer scrolls it). */
    val trackOverlay: JalvoTroListManager? get() = if (::jalvoTroListManager.isInitialized) jalvoTroListManager else null

    /**
     * Both onAttach overloads can run for the same attach; the injected flag makes inject() happen
     * only once per instance.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.ensureContext()
        if (!this.injected) {
            this.injected = true
            (generatedComponent() as JalvoTroComponent).inject(this)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val d: ContextWrapper? = this.contextWrapper
        // A fragment attached again to a different activity would keep a wrapper around the old
        // one, so this check fails rather than reuse it.
        Preconditions.checkState(
            d == null || FragmentComponentManager.findActivity(d) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        this.ensureContext()
        if (!this.injected) {
            this.injected = true
            (generatedComponent() as JalvoTroComponent).inject(this)
        }
    }

    override fun selectItem(i: Int) {
        mainViewModel.selectRow(i)
    }

    override fun generatedComponent(): Any? {
        return componentManager().generatedComponent()
    }

    /**
     * Double-checked locking: the lock is taken only until the first ComponentManager exists, and
     * at most one is ever created for this fragment.
     */
    private fun componentManager(): FragmentComponentManager {
        if (this.componentManager == null) {
            synchronized(this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = FragmentComponentManager(this)
                }
            }
        }
        return this.componentManager!!
    }

    /**
     * Only the first call builds the wrapper; later calls keep it, so the wrapped context stays
     * fixed for this instance.
     */
    private fun ensureContext() {
        if (this.contextWrapper == null) {
            val context = super.getContext()
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this)
            this.isContextReady =
                dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Returns null only while the host context is null and isContextReady is false; otherwise
     * callers get the wrapper rather than the raw host context.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !this.isContextReady) {
            return null
        }
        ensureContext()
        return this.contextWrapper
    }

    /**
     * activityViewModels() uses the activity's factory, so this wrapping applies only to view
     * models scoped to this fragment.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return DefaultViewModelFactories.getFragmentFactory(
            this,
            super.defaultViewModelProviderFactory
        )
    }

    /**
     * Throws if called before onCreateView has assigned binding.
     */
    fun getBinding(): RailwayTrackReverseBinding {
        return this.binding
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself; the
        // !! throws if the layout is not a data-binding layout.
        this.binding = RailwayTrackReverseBinding.inflate(
            inflater,
            viewGroup,
            false
        )
        val view: View = getBinding().root
        return view
    }

    /**
     * Views inflated by this fragment get the same wrapped context that getContext() returns.
     */
    override fun onGetLayoutInflater(bundle: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(bundle)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so observers are removed when the view is
     * destroyed and a recreated view does not receive duplicates.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Created here rather than in onCreate because it needs the inflated trainSidePanel from
        // the binding.
        val jalvoTroListManager = JalvoTroListManager(
            requireContext(),
            jalvoTroViewModel,
            false,
            getBinding().trainSidePanel,
            SelectItemCallback(this, 0)
        )
        this.jalvoTroListManager = jalvoTroListManager
        val trackState = jalvoTroViewModel.trackState
        trackState.currentLocation.observe(viewLifecycleOwner, LiveDataObserver(1,
            ObserverLambda(
                this,
                0
            )))
        trackState.approachingItem.observe(viewLifecycleOwner, LiveDataObserver(1,
            ObserverLambda2(
                this,
                0
            )))
        trackState.errorEvent.observe(
            viewLifecycleOwner,
            LiveDataObserver(1,
                UiObserver(5,
                    this
                ))
        )
        trackState.currentPosition.observe(viewLifecycleOwner, LiveDataObserver(1,
            UiCallback(7,
                this
            )))
        trackState.speedLiveData.observe(viewLifecycleOwner, LiveDataObserver(1,
            LambdaAction(12,
                this
            )))
        trackState.approachingName.observe(viewLifecycleOwner, LiveDataObserver(1,
            ViewEventHandler(10,
                this
            )))
        trackState.rideStatus.observe(viewLifecycleOwner, LiveDataObserver(1,
            DispatchingLambda(
                1
            )))
        // Runs in the view's lifecycle scope and is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { positionUpdateCoroutine(this@JalvoTroReverseFragment) }
        mainViewModel.railway.messageEvent.observe(viewLifecycleOwner, LiveDataObserver(1,
            SwitchedConsumer(10,
                this
            )))
        mainViewModel.railway.speedState.observe(viewLifecycleOwner, LiveDataObserver(1,
            SelectItemCallback(this,
                1
            )))
        mainViewModel.railway.alarmEvent.observe(viewLifecycleOwner, LiveDataObserver(1,
            ObserverLambda4(this,
                1
            )))
        mainViewModel.railway.stopEvent.observe(viewLifecycleOwner, LiveDataObserver(1,
            ObserverLambda5(
                this,
                1
            )))
        mainViewModel.railway.gpsState.observe(viewLifecycleOwner, LiveDataObserver(1,
            ObserverLambda3(this,
                1
            )))
        mainViewModel.railway.signalState.observe(viewLifecycleOwner, LiveDataObserver(1,
            ObserverLambda(
                this,
                1
            )))
        mainViewModel.spoViewModel.recordsState.observe(viewLifecycleOwner, LiveDataObserver(1,
            ObserverLambda2(this,
                1
            )))
        mainViewModel.railway.lineState.observe(viewLifecycleOwner, LiveDataObserver(1,
            ObserverLambda4(
                this,
                0
            )))
        mainViewModel.spoViewModel.currentRecords.observe(viewLifecycleOwner, LiveDataObserver(1,
            ObserverLambda5(this,
                0
            )))
        mainViewModel.railway.trainState.observe(viewLifecycleOwner, LiveDataObserver(1,
            ObserverLambda3(this,
                0
            )))
        mainViewModel.railway.rideState.observe(viewLifecycleOwner, LiveDataObserver(1,
            ViewCallback(13,
                this
            )))
        mainViewModel.railway.pictureState.observe(viewLifecycleOwner, LiveDataObserver(1,
            UiActionHandler(11,
                this
            )))
    }
}
