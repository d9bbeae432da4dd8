package datasource

/** Binding of the remote train data source held by the main view model. */
class DataSourceBinder
