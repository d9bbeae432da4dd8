package app.search

import androidx.fragment.app.Fragment

/** Base of the train search screen. */
abstract class BaseSearchFragment : Fragment()
