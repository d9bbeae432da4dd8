/*
 * Models a call outcome as one of three states: success with data, failure with a message and
 * type, or loading.
 */
package cz.melterel.etd.model.network

sealed class NetworkResult<T> {

    data class Success<T>(val data: T) : NetworkResult<T>()

    data class Failure<T>(
        val errorMessage: String,
        val typeFailure: TypeFailure = TypeFailure.DEFAULT
    ) : NetworkResult<T>()

    data class Loading<T>(val isLoading: Boolean) : NetworkResult<T>()
}
