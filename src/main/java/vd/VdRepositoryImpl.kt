package vd

import com.google.gson.Gson
import retrofit2.HttpException

/** Repository over the backend's VD API (DependencyProvider id 43). */
class VdRepositoryImpl(val api: VdEvmerioApi) {

    /** Sends the form; a refusal's body (id null, the reason as message) is returned like an answer. */
    suspend fun sendForm(form: VdForm): VdFormResponse = try {
        api.sendForm(form)
    } catch (e: HttpException) {
        e.response()?.errorBody()?.string()?.let { Gson().fromJson(it, VdFormResponse::class.java) } ?: throw e
    }
}
