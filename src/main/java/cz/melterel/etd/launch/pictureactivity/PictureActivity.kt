/*
 * Sets up the picture screen. onCreate first goes through inject, which runs the superclass
 * onCreate and, when the application is a GeneratedComponentManager, prepares the saved-state
 * holder. It then inflates the binding, observes pictureViewModel's readiness, attaches the click
 * listener and builds the screenshot controller. Device-info logging and screenshot cleanup each
 * sit in their own try block, so one failing does not skip the other. The holder kept in target is
 * cleared again in onDestroy.
 */
package cz.melterel.etd.launch.pictureactivity

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import app.callbacks.LambdaDispatcher
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import app.callbacks.FunctionObserver
import app.renveza.ui.PaIdentOpenClickListener
import app.process.HeaderFirebaseUiController
import app.databinding.ActivityPictureBinding as AppHelper
import app.viewmodel2.ActivityDefaultsAccessor
import app.viewmodel2.ActivityExtrasAccessor
import app.viewmodel2.ActivityProviderAccessor
import app.viewmodel2.ActivityStoreAccessor
import cz.melterel.etd.model.logger.Logger

class PictureActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    private val componentLock = Any()
    /**
     * Built once, on first use, under componentLock, so generatedComponent and inject always share
     * the same manager.
     */
    private val componentManager: ActivityComponentManager by lazy(componentLock) {
        ActivityComponentManager(this)
    }

    lateinit var binding: AppHelper
    /**
     * Created lazily; the isReady observation in onCreate is its first access, which makes the
     * ViewModel start its init work there.
     */
    private val pictureViewModel: PictureViewModel by ViewModelLazy(
        PictureViewModel::class,
        ActivityDefaultsAccessor(this, 8),
        ActivityProviderAccessor(this, 7),
        ActivityStoreAccessor(this, 7)
    )

    private val initFileViewModel: InitFileViewModel by ViewModelLazy(
        InitFileViewModel::class,
        ActivityStoreAccessor(this, 0),
        ActivityProviderAccessor(this, 5),
        ActivityExtrasAccessor(this, 0)
    )
    private var injected = false

    init {
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
            }
        }
    }

    /**
     * Wraps the superclass factory with the one from DefaultViewModelFactories, so ViewModels
     * requested without an explicit factory are created through it.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must stay first, because inject is where super.onCreate runs, and that has to happen
        // before setContentView and the observers below.
        inject(savedInstanceState)
        binding = AppHelper.inflate(layoutInflater)
        setContentView(binding.root)



        // With the activity as lifecycle owner, updates arrive only while it is started, and the
        // observer is removed when it is destroyed.
        pictureViewModel.isReady.observe(this, FunctionObserver(LambdaDispatcher(11, this)))
        val value = initFileViewModel
        Log.d("TAG", "start: ")
        binding.helper.setOnClickListener(PaIdentOpenClickListener(4, this))
        // Init screenshot controller

        screenshotController = HeaderFirebaseUiController(this)
        // Log device info
        try {
            Logger.logDeviceInfo(this)
        } catch (e: Exception) {
            Logger.e("DeviceInfo", "Failed to log: ${e.message}")
        }
        // Run screenshot cleanup separately to ensure it executes
        try {
            screenshotController.deleteOldScreenshots()
        } catch (e: Exception) {
            Logger.e("deleteOldScreenshots", "Failed to delete: ${e.message}")
        }

    }

    override fun generatedComponent(): Any {
        return componentManager.generatedComponent()
    }


    lateinit var screenshotController: HeaderFirebaseUiController
    private var target: SavedStateHandleHolder? = null
    override fun onDestroy() {
        super.onDestroy()
        // target stays null when the application is not a GeneratedComponentManager, so the ?.
        // call then clears nothing.
        this.target?.clear()
    }
    /**
     * Takes over the superclass onCreate call and, only for a component-managing application,
     * keeps the holder in target so onDestroy can clear it.
     */
    fun inject(bundle: Bundle?) {
        super.onCreate(bundle)
        val application = this.getApplication()

        // Hands the default creation extras to the holder when it reports being empty
        if (application is GeneratedComponentManager<*>) {
            this.target = this.componentManager.savedStateHandleHolder
            if (this.target!!.isInvalid) {
                this.target!!.setExtras(this.defaultViewModelCreationExtras)
            }
        }
    }
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
