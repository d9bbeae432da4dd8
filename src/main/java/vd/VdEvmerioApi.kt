package vd

import retrofit2.http.Body
import retrofit2.http.POST

/** The backend's VD API (DependencyProvider id 44): the vehicle form is sent here. */
interface VdEvmerioApi {
    @POST("api/vd/form")
    suspend fun sendForm(@Body form: VdForm): VdFormResponse
}
