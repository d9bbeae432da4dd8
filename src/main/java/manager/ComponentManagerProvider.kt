package manager

/** Marks the singleton component (AppModule) as the provider of the component managers. */
interface ComponentManagerProvider
