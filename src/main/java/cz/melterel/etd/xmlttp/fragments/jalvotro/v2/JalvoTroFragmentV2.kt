/*
 * Shows the railway-track panel and wires Hilt injection into the fragment by hand. On attach, the
 * fragment wraps its context, lazily creates one component manager and injects itself once.
 * onCreateView must set binding before onViewCreated reads it. onViewCreated builds the side-panel
 * list manager over the activity-scoped JalvoTroViewModelV2 and observes its track state. Those
 * observers drive blockage-region downloads, the station dropdowns and graph fitting, and they
 * start loading ride data.
 */
package cz.melterel.etd.xmlttp.fragments.jalvotro.v2

import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.FragmentRailwayTrackBinding
import widgets.PositionSelector
import app.railway.ui.JalvoTroListManager
import dagger.hilt.internal.Preconditions
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.spo.ui.viewmodel.SPOCurrentByLocationsViewModel
import cz.melterel.etd.xmlttp.viewmodel.MainXMLTTPViewModel
import kotlinx.coroutines.launch
import jalvotro.FragmentInjector

class JalvoTroFragmentV2 : Fragment(), PositionSelector, GeneratedComponentManager<Any> {
  lateinit var binding: FragmentRailwayTrackBinding

  private val mainViewModel: MainXMLTTPViewModel by activityViewModels()
  val jalvoTroViewModel: JalvoTroViewModelV2 by activityViewModels()
  private val spoViewModel: SPOCurrentByLocationsViewModel by activityViewModels()
  lateinit var trainSidePanelAdapter: JalvoTroListManager

  /**
   * Created once and then handed out by getContext, so every caller sees the same Hilt-aware
   * wrapper.
   */
  private var fragmentContext: ContextWrapper? = null
  // When set, getContext() keeps returning the wrapper even after the fragment is detached
  private var disableGetContextFix = false
  /**
   * Volatile so that a thread reading outside the lock sees a fully published manager in the
   * double-checked locking below.
   */
  @Volatile
  private var componentManager: FragmentComponentManager? = null
  private val componentManagerLock = Any()
  /**
   * Both onAttach overloads may run for one attach; this flag keeps injection to a single call.
   */
  private var injected = false

  override fun onAttach(context: Context) {
    super.onAttach(context)
    initFragmentContext()
    inject()
  }

  override fun onAttach(activity: Activity) {
    super.onAttach(activity)
    // Fails when the fragment is attached again to a different activity than the one its wrapper
    // was built from.
    Preconditions.checkState(fragmentContext == null || FragmentComponentManager.findActivity(fragmentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
    initFragmentContext()
    inject()
  }

  private fun initFragmentContext() {
    if (fragmentContext == null) {
      fragmentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
      // Read once, together with building the wrapper, and used later by getContext.
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
    }
  }

  /**
   * The flag is set before injecting, so a re-entrant call does not inject twice. The component
   * must implement FragmentInjector or the cast throws.
   */
  protected fun inject() {
    if (!injected) {
      injected = true
      (generatedComponent() as FragmentInjector).inject(this)
    }
  }

  override fun selectPosition(position: Int) {
    mainViewModel.selectRow(position)
  }

  override fun generatedComponent(): Any {
    // Double-checked locking so the component manager is created only once
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = FragmentComponentManager(this)
        }
      }
    }
    return componentManager!!.generatedComponent()
  }

  override fun getContext(): Context? {
    // While detached, super.getContext() is null and null is returned. If the flag is set, the
    // wrapper is rebuilt or reused instead.
    if (super.getContext() == null && !disableGetContextFix) {
      return null
    }
    initFragmentContext()
    return fragmentContext
  }

  /**
   * Uses Hilt's fragment factory, with the superclass factory passed in as its delegate, for view
   * models owned by this fragment.
   */
  override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // attachToParent is false because the fragment manager adds the returned root itself.
    binding = FragmentRailwayTrackBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
    val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
    // Clones the inflater onto a component-aware wrapper, so views inflated by this fragment get
    // the Hilt context.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val context = requireContext()
    val viewModel = jalvoTroViewModel
    // With reverseLayout the list is shown bottom-up. The scroll callback passes an index, and the
    // vehicle at that index is deleted from the shared view model.
    trainSidePanelAdapter = JalvoTroListManager(
      context = context,
      viewModel = viewModel,
      reverseLayout = true,
      trainSideItemPanel = binding.trainSidePanel,
      scrollCallback = { indexToRemove ->
        jalvoTroViewModel.deleteVehicle(indexToRemove)
      }
    )

    viewModel.trackState.let { state ->

      state.spoSelected.observe(viewLifecycleOwner) { onIsSPOSelectedChanged(it) }
      state.blockageTypes.observe(viewLifecycleOwner) { typeButtons ->
        if (typeButtons.isNotEmpty()) {
          // Values are ordered by key. For example, {2→B, 1→A} becomes [A.type, B.type].
          val selectedTypes = typeButtons.entries.sortedBy { it.key }.map { it.value.type }
          spoViewModel.downloadBlockageTypeRegions(selectedTypes)
        } else {
          // No selected blockage types means no regions should be shown.
          spoViewModel.clearRegions()
        }
      }
      state.configurationReload.observe(viewLifecycleOwner) { }

      state.fillingStation.observe(viewLifecycleOwner) { item ->
        binding.dropdownStationStart.setText(item.unitName, false)
      }
      state.destinationStationSelected.observe(viewLifecycleOwner) { onIsDestinationStationSelectedChanged(it) }
      state.stationSelectFailed.observe(viewLifecycleOwner) {
        // A failed station selection leaves the destination field empty.
        binding.dropdownStationDest.setText("", false)
      }
      state.events.observe(viewLifecycleOwner) { }

      // Runs in the view's lifecycle scope, so loading is cancelled when the view is destroyed.
      viewLifecycleOwner.lifecycleScope.launch {
        jalvoTroViewModel.loadRideData()
      }
      // The route's rows as they load: the panel's rows are built again (as the reverse panel's ObserverLambda3 does).
      mainViewModel.railway.trainState.observe(viewLifecycleOwner) { stations ->
        stations?.let { jalvoTroViewModel.buildRows(it) }
      }
    }

    mainViewModel.graphState.tabPosition.observe(viewLifecycleOwner) { }

    mainViewModel.graphState.runningPartVisible.observe(viewLifecycleOwner) { }
    mainViewModel.graphState.selectedTemplateItem.observe(viewLifecycleOwner) { }
    mainViewModel.graphState.runningPartTabPosition.observe(viewLifecycleOwner) { }
    mainViewModel.graphState.selectedVehicleData.observe(viewLifecycleOwner) { }
    mainViewModel.graphState.destinationSelector.observe(viewLifecycleOwner) { }

    mainViewModel.trainState.trainConfigLoad.observe(viewLifecycleOwner) { }

    mainViewModel.graphState.runCheckLoadingState.observe(viewLifecycleOwner) { }
    mainViewModel.trainState.listAction.observe(viewLifecycleOwner) { }
    mainViewModel.graphState.runCheckCard.observe(viewLifecycleOwner) { }
    mainViewModel.graphState.selectedTemplate.observe(viewLifecycleOwner) { }
    mainViewModel.graphState.templates.observe(viewLifecycleOwner) { }
  }

  /**
   * Disabling also clears the text, while enabling keeps whatever text is there.
   */
  private fun onIsDestinationStationSelectedChanged(selected: Boolean) {
    binding.dropdownStationDest.isEnabled = selected
    if (!selected) binding.dropdownStationDest.setText("", false)
  }

  /**
   * The schema is always refitted, but the track graph is fitted only when SPO becomes selected.
   */
  private fun onIsSPOSelectedChanged(enabled: Boolean) {
    if (enabled) {
      mainViewModel.fitTrackGraph(enabled = true)
    }
    mainViewModel.fitTrackSchema()
  }
}
