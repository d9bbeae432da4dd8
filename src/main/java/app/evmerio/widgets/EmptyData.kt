package app.evmerio.widgets

/** No header payload: the header's observers leave the views as they are. */
object EmptyData : DisplayData()
