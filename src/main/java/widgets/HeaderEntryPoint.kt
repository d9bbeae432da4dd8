package widgets

import cz.melterel.etd.xmlttp.fragments.header.HeaderFragment

/** Hilt's generated injector of the timetable header (HeaderFragment_GeneratedInjector). */
interface HeaderEntryPoint {
    fun injectHeaderFragment(fragment: HeaderFragment)
}
