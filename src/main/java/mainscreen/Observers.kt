package mainscreen

import androidx.lifecycle.Observer

/** A merged callback of one value (SwitchCallback2, CallbackLambda ...) as a LiveData observer. */
fun observerOf(callback: (Any?) -> Any?): Observer<Any?> = Observer { callback(it) }

/** An observer stays itself. */
fun <T> observerOf(observer: Observer<T>): Observer<T> = observer
