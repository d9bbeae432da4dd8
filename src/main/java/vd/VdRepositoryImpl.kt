package vd

/** Repository over the backend's VD API (DependencyProvider id 43); no call is made through it yet. */
class VdRepositoryImpl(val api: VdEvmerioApi)
