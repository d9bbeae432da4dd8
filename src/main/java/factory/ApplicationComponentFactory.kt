package factory

/** Marks the singleton component (AppModule) as the factory of the application component. */
interface ApplicationComponentFactory
