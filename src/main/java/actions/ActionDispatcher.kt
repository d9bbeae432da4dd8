package actions

import cz.melterel.etd.xmlttp.viewmodel.MainXMLTTPViewModel

/** Dispatches the timetable screen's actions to the view model [target] supplies. */
class ActionDispatcher(val target: () -> MainXMLTTPViewModel)
