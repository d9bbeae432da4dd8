package appcontext

import android.content.Context
import listeners.AppListener

/** The activity component's context as the main screen's view models get it (DI ids 17 and 45). */
class AppContextHolder(val context: Context, val kind: Int) : AppListener
