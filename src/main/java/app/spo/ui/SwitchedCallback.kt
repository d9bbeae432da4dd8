/*
 * Dispatches a no-argument call by branch to one of twelve actions on target, cast to that
 * branch's type. Most branches return Unit after a side effect such as dismissing a dialog,
 * invoking a stored click lambda, setting a flag or navigating. Branch 2 returns a new AppStorage,
 * 8 a type's classifier and 9 a descriptor's child serializers. Every other number returns the
 * list's first visible index.
 */
package app.spo.ui

import androidx.compose.foundation.lazy.LazyListState as I_2
import android.content.Context
import androidx.navigation.NavController
import app.actions.ScreenActions
import selnevo.ClickCallbacks
import app.norravex.nav.ScreenCObject
import app.spo.io.AppStorage
import app.spo.items.SpoItemsActions
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel
import cz.melterel.etd.norravex.NorraVexActivity
import cz.melterel.etd.zob.ui.ZobActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
class SwitchedCallback(
    val branch: Int,
    val target: Any?,
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (branch) {
            0 -> {
                val fragment = target as SpoFragment
                // p(false, false) = DialogFragment.dismissInternal(false, false), i.e. dismiss().
                fragment.dismiss()
                Unit
            }
            1 -> {
                val spoItemsActions = target as SpoItemsActions
                // Runs the lambda stored on the object; branches 3 and 7 do the same for their own
                // types.
                spoItemsActions.onClick.invoke()
                Unit
            }
            2 -> {
                val context = target as Context
                AppStorage(context)
            }
            3 -> {
                val actions = target as ScreenActions
                actions.onAction.invoke()
                Unit
            }
            4 -> {
                (target as SettingsFragmentViewModel).actionRequested.value = true
                Unit
            }
            5 -> {
                val activity = target as NorraVexActivity
                val items = activity.viewModel.items as MutableStateFlow<Any?>
                // The current value must be Iterable or the cast throws; it is replaced by a List
                // copy of its elements.
                items.value = (items.value as Iterable<*>).toList()
                Unit
            }
            6 -> {
                val navController = target as NavController
                // Navigates with the object itself as the type-safe route.
                navController.navigate(ScreenCObject.INSTANCE)
                Unit
            }
            7 -> {
                val callbacks = target as ClickCallbacks
                callbacks.onClick.invoke()
                Unit
            }
            8 -> {
                // kotlinx.serialization's lambda { typeArguments[0].classifier } (xb.O_2 = KType).
                ((target as List<*>)[0] as KType).classifier
            }
            9 -> {
                // PluginGeneratedSerialDescriptor's childSerializers lazy (the class is internal: its
                // private generatedSerializer b is read by reflection); n0_2.b = the empty array.
                val descriptor = target as SerialDescriptor
                // getDeclaredField throws if the field is absent, and field.get throws if
                // descriptor is not an instance of that class.
                val field = Class.forName("kotlinx.serialization.internal.PluginGeneratedSerialDescriptor").getDeclaredField("generatedSerializer").apply { isAccessible = true }
                // When the field holds null, the branch returns an empty array.
                val serializer = field.get(descriptor) as GeneratedSerializer<*>?
                serializer?.childSerializers() ?: emptyArray<KSerializer<*>>()
            }
            10 -> {
                ZobActivity.acknowledgeAndExit(target as ZobActivity
                )
                Unit
            }
            else -> {
                // Every branch number other than 0 to 10 lands here.
                val listState = target as I_2
                // E.I_2 = LazyListState (E = compose.foundation.lazy); d() = firstVisibleItemIndex.
                listState.firstVisibleItemIndex
            }
        }
    }
}
