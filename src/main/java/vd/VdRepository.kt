package vd

/** Repository over the portal's API (DependencyProvider id 32); no call is made through it yet. */
class VdRepository(val apiService: VdApiService)
