/*
 * Hosts the bug-report flow. When its view is created it loads every decodable screenshot_ file
 * from the app's files directory, seeds the view model's selection and attachments from them, and
 * returns a ComposeView. showChooseScreenshots then builds the navigation graph over that data and
 * registers ScreenshotsContentUpdater so Compose can restart it. The rest is Hilt fragment
 * plumbing: a wrapped context is made on attach, the component manager is made once under a lock,
 * and the component is requested on the first onAttach.
 */
package app.bugreport.screenshot

import androidx.compose.runtime.currentComposer
import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.compose.runtime.Composable
import dagger.hilt.internal.GeneratedComponentManager
import app.callbacks.CreationExtrasProvider
import app.callbacks.ViewModelFactoryProvider
import app.callbacks.ViewModelOwnerProvider
import app.callbacks.ViewModelStoreProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper
import app.garmin.ui.DispatchAction
import app.process.HeaderFirebaseUiController
import app.spo.ui.SwitchedProducer
import app.stations.ScreenLambda
import dagger.hilt.internal.Preconditions
import cz.melterel.etd.main.fragments.bugreports.BugReportsViewModel
import cz.melterel.etd.model.network.NetworkResult
import java.io.File

class ScreenshotsFragment : Fragment(), GeneratedComponentManager<Any> {

    /**
     * The wrapper is created once by initContextIfNeeded and returned by getContext; it stays null
     * until the fragment is first attached.
     */
    var componentContext: ContextWrapper? = null
    /**
     * Set together with the wrapper; it decides what getContext returns when the fragment has no
     * base context.
     */
    var disableGetContextFix: Boolean = false

    /**
     * Volatile so that the unlocked first check in generatedComponent sees a manager published by
     * another thread.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null
    var uiController: HeaderFirebaseUiController? = null

    val componentManagerLock = Any()

    var injected: Boolean = false

    val viewModelLazy: ViewModelLazy<BugReportsViewModel>

    /**
     * The view model is resolved lazily. The owner is computed on first use and then feeds the
     * store, creation-extras and factory producers.
     */
    init {
        val ownerProducer = SwitchedProducer(this, 9)
        val owner = lazy(LazyThreadSafetyMode.NONE, ViewModelOwnerProvider(ownerProducer, 2))
        val storeProducer = ViewModelStoreProvider(owner, 3)
        val extrasProducer = CreationExtrasProvider(owner, 2)
        val factoryProducer = ViewModelFactoryProvider(this, owner, 2)
        @Suppress("UNCHECKED_CAST")
        viewModelLazy = ViewModelLazy(BugReportsViewModel::class, storeProducer as () -> ViewModelStore, factoryProducer as () -> ViewModelProvider.Factory, extrasProducer as () -> CreationExtras)
    }

    val viewModel: BugReportsViewModel
        get() = viewModelLazy.value

    fun getBugViewModel() = viewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContextIfNeeded()
        if (!injected) {
            injected = true
            // The component has to be this fragment's injector
            generatedComponent() as ScreenshotsFragment_GeneratedInjector
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = componentContext
        // Fails if the fragment is attached again to a different activity than the one its wrapper
        // was built for.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initContextIfNeeded()
        if (!injected) {
            injected = true
            generatedComponent() as ScreenshotsFragment_GeneratedInjector
        }
    }

    /**
     * The lock is taken only while the manager is still null, and the re-check inside the lock
     * stops two threads from both creating one.
     */
    override fun generatedComponent(): Any {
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
        // With no base context the fragment is detached, so unless the fix is disabled it reports
        // null instead of handing out the wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initContextIfNeeded()
        return componentContext
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        uiController = HeaderFirebaseUiController(requireActivity())
        val model = viewModel
        val files = requireActivity().filesDir.listFiles()
        // listFiles returns null when the directory cannot be read, and that case is treated as
        // having no screenshots.
        val screenshotFiles: List<File> = if (files != null) {
            val list = ArrayList<File>()
            for (file in files) {
                if (file.name.startsWith("screenshot_")) {
                    list.add(file)
                }
            }
            list
        } else {
            emptyList()
        }
        val allScreenshots = ArrayList<ScreenshotData>()
        for (file in screenshotFiles) {
            val bitmap = BitmapFactory.decodeFile(file.absolutePath)
            var screenshotData: ScreenshotData? = null
            // Files that fail to decode give a null bitmap and are left out instead of stopping
            // the load.
            if (bitmap != null) {
                screenshotData = ScreenshotData(file, bitmap)
            }
            if (screenshotData != null) {
                allScreenshots.add(screenshotData)
            }
        }
        // Filled only while null, so a selection the view model already holds, such as after the
        // view is recreated, is kept.
        if (model.selectedFiles == null) {
            model.selectedFiles = allScreenshots.toMutableList()
        }
        // Seeded only when there is at least one screenshot and no attachments are set yet, so
        // this code never overwrites existing attachments.
        if (!allScreenshots.isEmpty()) {
            val attachments = model.mutableAttachments
            if (attachments.value.isEmpty()) {
                attachments.value = allScreenshots.toList()
            }
        }
        val contexts = requireContext()
        val composeView = ComposeView(contexts)
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        val content = composableLambdaInstance(333677848, true, ScreenLambda(4, this))
        composeView.setContent { content.invoke(currentComposer, 0) }
        return composeView
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Clones the inflater over a Hilt context wrapper, so views inflated by this fragment see
        // the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    fun showChooseScreenshots(
        navController: NavHostController,
        email: String,
        screenShots: List<ScreenshotData>,
        selectedImages: SnapshotStateList<ScreenshotData>,
        networkResult: NetworkResult<Unit>?,
        deletedSelectedImages: DispatchAction,
        composer: Composer,
        changed: Int,
    ) {
        // Opens a restart group with a fixed key. It must be closed by endRestartGroup below,
        // which returns null when no restart scope is needed.
        composer.startRestartGroup(-1446537450)
        composer.consume(LocalContext)
        val graph = NavGraphSetup(screenShots, selectedImages, deletedSelectedImages, this, email, networkResult)
        // choose_screenshots is the start destination and must match a route that NavGraphSetup
        // registers.
        composableLambdaInstance(-1446537450, true, @Composable { NavHost(navController, "choose_screenshots", builder = graph) }).invoke(composer, 8)
        // Lets the runtime call this function again on recomposition
        composer.endRestartGroup()?.updateScope(
            ScreenshotsContentUpdater(this, navController, email, screenShots, selectedImages, networkResult, deletedSelectedImages, changed)
        )
    }

    fun initContextIfNeeded() {
        if (componentContext == null) {
            // Uses super.getContext because this class's own getContext calls back into this
            // method.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }
}
