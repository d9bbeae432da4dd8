package vd

/** The backend's VD API (DependencyProvider id 44); no call is made through it yet. */
interface VdEvmerioApi
