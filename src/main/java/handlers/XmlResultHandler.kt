package handlers

import cz.melterel.etd.main.MainActivity

/** Where the XML timetable screen reports back: the main screen and the request code it is opened with. */
class XmlResultHandler(val activity: MainActivity, val requestCode: Int)
