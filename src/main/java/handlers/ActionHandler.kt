package handlers

import cz.melterel.etd.xmlttp.viewmodel.MainXMLTTPViewModel

/** Handles the timetable screen's actions on behalf of its view model. */
class ActionHandler(val viewModel: MainXMLTTPViewModel)
