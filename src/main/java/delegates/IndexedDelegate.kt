package delegates

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatDelegate

/** The drawer toggle's delegate of an AppCompat activity without a toolbar: its action bar's. */
class IndexedDelegate(val kind: Int, val appCompatDelegate: AppCompatDelegate) :
    ActionBarDrawerToggle.Delegate by appCompatDelegate.drawerToggleDelegate!!
