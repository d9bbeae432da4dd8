/*
 * Combines four unrelated callbacks: comparing list items, reporting the app's minimum SDK level,
 * padding a view by the system insets and creating a sessions component. The class holds no state,
 * so each method depends only on its arguments.
 */
package app.components

import F1.ViewInsetsApplier
import F1.WindowInsetsCompat
import F5.ComponentContainer
import F5.ComponentFactory
import Q0.ItemCallback
import android.content.Context
import android.view.View
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import cz.melterel.etd.xmlttp.activities.XmlTTPActivityA16
import m6.VersionExtractor
import o0.ListItem

class SessionsComponentAdapter : VersionExtractor, ViewInsetsApplier, ItemCallback, ComponentFactory {
    override fun isSameItem(first: ListItem, second: ListItem?): Boolean {
        // Whether two items match is decided by ListItem.isSame, and second may be null.
        return first.isSame(second)
    }

    override fun extract(context: Context): String {
        // Gives the minimum SDK level as text, for example "21", or an empty string when
        // applicationInfo is null.
        return context.applicationInfo?.minSdkVersion?.toString() ?: ""
    }

    override fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Reads the activity's static field; the value itself is not used
        val state: Int = XmlTTPActivityA16.staticState
        // Pad the view by the system bar insets
        val systemInsets = insets.mImpl.getInsets(7)
        view.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom)
        // The insets are returned unchanged rather than consumed.
        return insets
    }

    override fun create(container: ComponentContainer): Any? {
        // Creation is handed to FirebaseSessionsRegistrar.b with the same container.
        return FirebaseSessionsRegistrar.b(container)
    }
}
