package app.viewmodel2

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/** A ViewModelLazy's factory producer: the default factory of [activity] ([kind] numbers the producer). */
class ViewModelFactoryProducer(val activity: ComponentActivity, val kind: Int) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
