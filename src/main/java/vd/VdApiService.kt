package vd

/** The portal's API (DependencyProvider id 33); no call is made through it yet. */
interface VdApiService
