package common

/** ServiceLocator's name for the merged factory [app.spo.ui2.SpoItemsActionsCallbacks] (kind 2 builds DeviceStorage). */
typealias ContextTask = app.spo.ui2.SpoItemsActionsCallbacks
