package cz.melterel.etd.xmlttp.fragments.headertopline

import databinding.FragmentHeaderTopLineBinding

/**
 * The header top line's notification panel: SwitchCallback2 (kind 4) shows a message in [binding]
 * or hides it.
 */
class HeaderFirebaseUIController(val binding: FragmentHeaderTopLineBinding.HeaderFirebaseBinding)
