/*
 * Chainable callbacks over NetworkResult. Each one runs its action only for the matching state and
 * returns the same instance unchanged, so several calls can be strung together on one result in
 * any order.
 */
@file:JvmName("NetworkResultKt")

package cz.melterel.etd.model.network

fun <T> NetworkResult<T>.onSuccess(action: (T) -> Unit): NetworkResult<T> {
    return when (this) {
        is NetworkResult.Success -> {
            action(data)
            this
        }
        else -> this
    }
}

fun <T> NetworkResult<T>.onFailure(action: (String) -> Unit): NetworkResult<T> {
    return when (this) {
        is NetworkResult.Failure -> {
            action(errorMessage)
            this
        }
        else -> this
    }
}

fun <T> NetworkResult<T>.onLoading(action: (Boolean) -> Unit): NetworkResult<T> {
    return when (this) {
        is NetworkResult.Loading -> {
            action(isLoading)
            this
        }
        else -> this
    }
}

/**
 * Every state except an active load counts as idle. Success, Failure and Loading(false) run the
 * action, and only Loading(true) skips it.
 */
fun <T> NetworkResult<T>.onIdle(action: () -> Unit): NetworkResult<T> {
    return when (this) {
        is NetworkResult.Loading -> {
            if (!isLoading) action()
            this
        }
        else -> {
            action()
            this
        }
    }
}
