/*
 * Sends an access token through SZAPI and turns the outcome into a NetworkResult, logging each
 * step. A parsed response becomes Success, HTTP and other errors become Failure messages, and
 * cancellation is rethrown.
 */
package cz.melterel.etd.model.evmerio

import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.network.NetworkResult
import kotlin.coroutines.cancellation.CancellationException

import retrofit2.HttpException

class SZRepository (private val api: SZAPI){

    fun logInfo(msg: String) {
        Logger.i("ZBHVRepository", msg)
    }

    /**
     * Never throws for Exception subclasses other than CancellationException; errors come back as NetworkResult.Failure.
     */
    suspend fun sendAccessToken(accessToken: String): NetworkResult<EVMERIOTokenResponse> {
        return try {
            logInfo("sendZHBV called")
            val response = api.sendAccessToken(AccessTokenDTO(accessToken)).await()
            logInfo("data received")
            NetworkResult.Success(response)
        } catch (e: HttpException) {
            logInfo("HttpException ${e.message()}")
            // A 401 yields the fixed text UNAUTHORIZED instead of the exception's message.
            if (e.code() == 401) {
                NetworkResult.Failure("UNAUTHORIZED")
            } else {
                NetworkResult.Failure(e.message.toString())
            }
        } catch (e: CancellationException) {
            // This catch must come before the general Exception catch, or coroutine cancellation
            // would be swallowed into a Failure.
            throw e
        } catch (e: Exception) {
            logInfo("Exception ${e.message}")
            NetworkResult.Failure(e.message.toString())
        }
    }
}
