package app.xmlui

/** The fragment observer's name for the timetable's row table (XMLFragment.uiController.value). */
typealias XmlUiState = table.TableController
