package jalvotro

import cz.melterel.etd.xmlttp.fragments.jalvotro.v2.JalvoTroFragmentV2

/** Hilt's generated injector of the railway side panel (JalvoTroFragmentV2_GeneratedInjector). */
interface FragmentInjector {
    fun inject(fragment: JalvoTroFragmentV2)
}
