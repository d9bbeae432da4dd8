package adapter

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets API methods return Deferred<T> (the body; a non-2xx answer fails with HttpException) or
 * Deferred<Response<T>> (every answer). The call starts at once and is cancelled with the Deferred.
 */
class RxCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Deferred::class.java) return null
        val inner = getParameterUpperBound(0, returnType as ParameterizedType)
        val wrapped = getRawType(inner) == Response::class.java
        return DeferredAdapter<Any?>(if (wrapped) getParameterUpperBound(0, inner as ParameterizedType) else inner, wrapped)
    }

    private class DeferredAdapter<T>(private val type: Type, private val wrapped: Boolean) : CallAdapter<T, Deferred<Any?>> {
        override fun responseType() = type

        override fun adapt(call: Call<T>): Deferred<Any?> {
            val deferred = CompletableDeferred<Any?>()
            deferred.invokeOnCompletion { if (deferred.isCancelled) call.cancel() }
            call.enqueue(object : Callback<T> {
                override fun onFailure(call: Call<T>, t: Throwable) { deferred.completeExceptionally(t) }
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    when {
                        wrapped -> deferred.complete(response)
                        response.isSuccessful -> deferred.complete(response.body())
                        else -> deferred.completeExceptionally(HttpException(response))
                    }
                }
            })
            return deferred
        }
    }
}
