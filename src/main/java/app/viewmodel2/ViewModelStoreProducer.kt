package app.viewmodel2

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/** A ViewModelLazy's store producer: the view-model store of [activity] ([kind] numbers the producer). */
class ViewModelStoreProducer(val activity: ComponentActivity, val kind: Int) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
