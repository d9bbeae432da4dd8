package vd

/** Repository over the backend's VD API (DependencyProvider id 43). */
class VdRepositoryImpl(val api: VdEvmerioApi) {

    suspend fun sendForm(form: VdForm): VdFormResponse = api.sendForm(form)
}
