package app.search

import base.BaseFragment

/** Base of the train search screen: its view models come from the app's factory (Hilt's fragment component). */
abstract class BaseSearchFragment : BaseFragment()
