package vdnav

import kotlinx.coroutines.flow.MutableStateFlow

/** A page of the NorraVex screen's navigation stack: the route it shows. */
class VdPage(val route: Any)

/** The NorraVex screen's stack of pages, first page at the bottom. */
class VdNavigation {
    val stack = MutableStateFlow<List<VdPage>>(emptyList())
}
