package navigation

/** Navigation state of the main screen. */
class NavigationState
