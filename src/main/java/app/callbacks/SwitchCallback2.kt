/*
 * Routes one untyped argument to one of twelve numbered handlers or a default handler, each of
 * which casts both the argument and the stored viewParent to the types it needs and then updates
 * that object. The handlers cover a settings switch, the map guideline and fragment, the in-app
 * update flow, the header delay and message banner, map station rows, station clicks, navigation
 * header user info, filter and admin log settings, serial descriptor text, and screenshot
 * navigation. Both casts happen inside the chosen branch, so a tag paired with the wrong
 * viewParent or argument type throws when invoked. Every branch returns Unit except tag 10, which
 * returns a String.
 */
package app.callbacks

import android.content.res.Configuration
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.maps.model.LatLng
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.main.MainActivity
import cz.melterel.etd.main_compose.MainComposeActivity
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.network.firebase.FirebaseMessageType
import cz.melterel.etd.xmlttp.fragments.header.HeaderFragment
import cz.melterel.etd.xmlttp.fragments.headertopline.HeaderTopLineFragment
import cz.melterel.etd.xmlttp.model.Delay
import app.evmerio.widgets.HeaderFirebaseMessage
import app.map.ui.MapFragment
import app.map.ui.Station as Station2
import app.ui.station.StationItem
import app.ui.station.StationItemBase
import app.viewmodel2.XmlBaseActivity
import app.renveza.ui.ClickActionListener
import app.main.callbacks.ThemeProvider
import app.spo.model.FilterType
import app.settings.SettingsViewModel
import selnevo.ClickCallbacks
import app.admin.AdminViewModelHolder
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import app.bugreport.screenshot.NavigationDirection
import app.bugreport.screenshot.ScreenshotsFragment

/**
 * Single-argument callback that dispatches to one of several handlers selected by [tag].
 */
class SwitchCallback2(val tag: Int, val viewParent: Any) : Function1<Any?, Any?> {
    /**
     * Takes p1 as Any? so that a single Function1 type covers every branch; the value is cast only
     * after the branch is chosen.
     */
    override fun invoke(p1: Any?): Any? {
        when (tag) {

            // A null p1 makes the non-null Boolean cast throw rather than being skipped.
            0 -> {
                (viewParent as SettingsFragment).getBinding().switchLayout.switchControl.isChecked = p1 as Boolean
            }

            1 -> {
                // A cast written as a statement smart-casts viewParent for the rest of the branch
                // and throws if the object is of another type.
                viewParent as XmlBaseActivity
                // A null value changes nothing; true runs the show path and false runs the hide
                // path.
                val visibility = p1 as Boolean?
                if (visibility != null) {
                    // Nothing happens while the activity has no lifecycleHolder.
                    val mapOpenerCloser = viewParent.lifecycleHolder
                    if (mapOpenerCloser != null) {
                        val guideline: View = mapOpenerCloser.guideline
                        val mapMode = mapOpenerCloser.mapMode
                        val isOnD3 = mapOpenerCloser.isOnD3
                        if (visibility) {
                            Log.d("UIMapOpenerCloser", "Show map called")
                            if (!isOnD3) {
                                Log.d("UIMapOpenerCloser", "is not on D3 initializing map")
                                mapOpenerCloser.initMap()
                            }
                            // guidePercent places the split as a fraction of the layout. On
                            // ordinal 0, landscape gets 0.3 and any other orientation gets 0.7. On
                            // ordinal 1 it is 0.7 in every orientation, and any other ordinal
                            // leaves the guideline where it is.
                            when (mapMode.ordinal) {
                                0 -> {
                                    Logger.i("MapControl", "Displaying map in integrated mode")
                                    val params = guideline.layoutParams as ConstraintLayout.LayoutParams
                                    if (guideline.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                        params.guidePercent = 0.3f
                                    } else {
                                        params.guidePercent = 0.7f
                                    }
                                    // Reassigning layoutParams makes the view request a new
                                    // layout; changing the params object alone does not.
                                    guideline.layoutParams = params
                                }
                                1 -> {
                                    Logger.i("MapControl", "Displaying map")
                                    val params = guideline.layoutParams as ConstraintLayout.LayoutParams
                                    params.guidePercent = 0.7f
                                    guideline.layoutParams = params
                                }
                            }
                            mapOpenerCloser.initMap()
                        } else {
                            // findFragmentByTag returns null when no fragment is attached under
                            // map_fragment_tag, and the removal is then skipped.
                            val fragmentManager = mapOpenerCloser.fragmentManager
                            fragmentManager.findFragmentByTag("map_fragment_tag")?.let {
                                fragmentManager.beginTransaction().remove(it).commit()
                            }
                            Log.d("UIMapOpenerCloser", "Hide map called")
                            if (!isOnD3) {
                                Log.d("UIMapOpenerCloser", "is not on D3 closing fragment")
                                fragmentManager.findFragmentByTag("map_fragment_tag")?.let {
                                    fragmentManager.beginTransaction().remove(it).commit()
                                }
                            }
                            // On ordinal 0, hiding moves the guideline to 0.0 in landscape and 1.0
                            // otherwise; every other ordinal uses 1.0. Either way, one side of the
                            // split gets no space.
                            when (mapMode.ordinal) {
                                0 -> {
                                    val params = guideline.layoutParams as ConstraintLayout.LayoutParams
                                    if (guideline.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                        params.guidePercent = 0.0f
                                    } else {
                                        params.guidePercent = 1.0f
                                    }
                                    guideline.layoutParams = params
                                }
                                else -> {
                                    Logger.i("MapControl", "Hiding map")
                                    val params = guideline.layoutParams as ConstraintLayout.LayoutParams
                                    params.guidePercent = 1.0f
                                    guideline.layoutParams = params
                                }
                            }
                        }
                    }
                }
            }

            2 -> {

                val appUpdateInfo = p1 as AppUpdateInfo // Cast to AppUpdateInfo

                viewParent as MainComposeActivity

                Logger.i("AppUpdateFlow", "checkForAppUpdate: Successfully fetched AppUpdateInfo. Update Availability: ${appUpdateInfo.updateAvailability()}")
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    // FLEXIBLE lets the app stay usable while the update downloads, and asset
                    // packs may not be deleted to make room for it.
                    val appUpdateOptions = AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE)
                        .setAllowAssetPackDeletion(false)
                        .build()
                    // isUpdateTypeAllowed checks these exact options against what Play reports, so
                    // the flow starts only when both checks pass. Any other availability, or a
                    // disallowed type, is only logged.
                    if (appUpdateInfo.isUpdateTypeAllowed(appUpdateOptions)) {
                        Logger.i("AppUpdateFlow", "checkForAppUpdate: Update available and FLEXIBLE type allowed. Starting update flow.")
                        // The user's choice comes back through activityResultLauncherUpdate, not
                        // through this callback's return value.
                        viewParent.appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo, // The AppUpdateInfo object
                            viewParent.activityResultLauncherUpdate, // The ActivityResultLauncher to get the result
                            appUpdateOptions // Pass the defined options
                        )
                    } else {
                        Logger.i("AppUpdateFlow", "checkForAppUpdate: Update available but FLEXIBLE type not allowed.")
                    }
                } else {
                    Logger.i("AppUpdateFlow", "checkForAppUpdate: No update available or update already in progress.")
                }
            }
            3 -> {            // Passing delay from object for UI
                p1 as Delay?
                if (p1 != null) {
                    (viewParent as HeaderFragment).viewModel.setDelay(p1)
                }
            }

            4 -> {
                p1 as HeaderFirebaseMessage?
                viewParent as HeaderTopLineFragment
                // The banner binding is read before the null check because both paths change it.
                val firebaseLayout = viewParent.headerFirebaseUIController.binding
                if (p1 != null) {
                    // Show layout when a message is set
                    firebaseLayout.root.visibility = View.VISIBLE

                    val firebaseMessage = p1.firebaseMessage

                    firebaseLayout.title.text = firebaseMessage.msg
                    firebaseLayout.subtitle.text = firebaseMessage.buttonText
                    // The open button shows only for NEW_ZOB messages; every other type hides it.
                    firebaseLayout.btnOpenZobActivity.visibility = if (firebaseMessage.msgType == FirebaseMessageType.NEW_ZOB) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                } else {
                    // Dont show anything if null
                    firebaseLayout.root.visibility = View.GONE
                    // On null the button's own visibility is left as it was, but it is inside the
                    // hidden root.
                    firebaseLayout.title.text = ""
                    firebaseLayout.subtitle.text = ""
                }
            }

            5 -> {
                // Because of type erasure, this cast only checks that p1 is a List; element types
                // are checked by the is test below.
                p1 as List<StationItemBase>
                viewParent as MapFragment
                val rows = mutableListOf<Station2>()
                // Rows are built only when getStationItems is empty; otherwise the list is logged
                // and dropped.
                if (viewParent.mapViewModel.getStationItems().isNotEmpty()) {
                    Logger.i("MapFragment", "stations observe but already init")
                } else {
                    // Entries that are not StationItem are skipped. For example, a list holding
                    // one other StationItemBase followed by stations A and B yields rows [A, B] in
                    // that order.
                    p1.forEach {
                        if (it is StationItem) {
                            val latLng = LatLng(
                                it.location.latitude,
                                it.location.longitude
                            )
                            rows.add(
                                Station2(
                                    location = latLng,
                                    isObligation = it.isAlertActive(),
                                    stationName = it.rowColumns.columnName.nameText,
                                    isD3 = it.distanceSettings.isD3,
                                    stationId = it.stationCode
                                )
                            )
                        }
                    }

                    // The camera jumps to the first station only when no last station is stored.
                    // If p1 has no StationItem, the camera is not moved.
                    if (viewParent.mapViewModel.getLastStation() == null) {
                        viewParent.mapController?.let {
                            rows.firstOrNull()?.let { station -> it.cameraController.moveCamera(station.location) }
                        }
                    }
                    // The rows are stored even when empty, and the map controller, if present, is
                    // refreshed only after the store.
                    viewParent.mapViewModel.setStationItems(rows)

                    viewParent.mapController?.let {
                        // Update rows
                        Log.d("Gmap", "Station rows observer - refresh")
                        it.refresh()
                    }
                }
            }

            6 -> { // On station click
                // The String is passed unchanged to onClick.
                p1 as String
                viewParent as ClickCallbacks
                viewParent.onClick(p1)
            }

            7 -> { // Show user info
                p1 as ThemeProvider
                viewParent as MainActivity
                // p1 is logged through its toString.
                viewParent.logMessage("showing user info. User info: $p1")
                val userId: String = p1.userId
                val version: String = p1.versionName
                val userName: String = p1.userName

                // The info panel gets a ClickActionListener built with tag 4 and this activity.
                viewParent.binding.navHeader?.infoPanel?.setOnClickListener(ClickActionListener(4, viewParent))

                viewParent.binding.let {
                    // navHeader is nullable, so the header texts are set only when it exists.
                    it.navHeader?.apply {
                        userButtonName.text = userName
                        userButtonId.text = userId
                        userButtonVersion.text = version
                    }
                }

                val menu = viewParent.binding.navigationView.menu
                // Each menu title is set in its own try block, so an exception for one item still
                // lets the other be set; a missing item gives null and is skipped. For example,
                // userName X and userId 7 give the title "X (7)".
                try {
                    val userDataItem = menu.findItem(R.id.userData)
                    userDataItem?.title = "$userName ($userId)"
                } catch (e: Exception) {
                }
                try {
                    val versionItem = menu.findItem(R.id.versionNumber)
                    // The version is prefixed by three tab characters separated by spaces.
                    versionItem?.title = "\t \t \t$version"
                } catch (e: Exception) {
                }
            }

            8 -> {
                viewParent as SettingsViewModel
                p1 as FilterType
                // postValue may be called off the main thread; the value is delivered on the main
                // thread, and if several posts arrive before that, only the last is delivered.
                viewParent.getFilterLiveData().postValue(p1)
            }

            9 -> {
                viewParent as AdminViewModelHolder
                // Null is ignored, so the admin log visibility keeps its current value.
                p1 as Boolean?
                if (p1 != null) {
                    viewParent.adminViewModel.value.appLogsVisibility.value = p1
                }
            }

            10 -> {
                p1 as Int
                viewParent as SerialDescriptor
                // Builds "name: serialName" for the element at index p1. For example, an element
                // named first whose descriptor has the serial name kotlin.Int yields "first:
                // kotlin.Int".
                return viewParent.getElementName(p1) + ": " + viewParent.getElementDescriptor(p1).serialName
            }

            11 -> {
                p1 as ClassSerialDescriptorBuilder
                viewParent as KSerializer<*>
                // Adds elements named first, second and third using the descriptors at indices 0,
                // 1 and 2 of viewParent's descriptor, so that descriptor must have at least three
                // elements or getElementDescriptor fails.
                p1.element("first", viewParent.descriptor.getElementDescriptor(0))
                p1.element("second", viewParent.descriptor.getElementDescriptor(1))
                p1.element("third", viewParent.descriptor.getElementDescriptor(2))
            }

            else -> {
                // Any tag outside 0 to 11, negative ones included, lands here and passes the
                // direction to the screenshot view model's moveStep.
                val view: NavigationDirection = p1 as NavigationDirection
                viewParent as ScreenshotsFragment
                viewParent.viewModel.moveStep(view)
            }
        }
        return Unit
    }
}
