package manager

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint

/** Marks the singleton component (AppModule) as the provider of the component managers: Hilt's retained-component manager asks it for the retained-component builder. */
interface ComponentManagerProvider : HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
