package objects

import android.content.Context

/** The application context module of the singleton component: hands the context to the providers. */
class ObjectFactory(val context: Context)
