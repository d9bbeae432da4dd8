package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import cz.melterel.etd.evmerio.test.R

/**
 * The NORMAL_XML header's binding (layout fragment_header_normal), written by hand as the
 * data-binding generator would.
 */
class FragmentHeaderNormalBinding(val root: LinearLayout) {
    val headerLayout: LinearLayout = root

    /** Re-evaluates the layout from its values: the layout binds no expressions, so its views are redrawn. */
    fun invalidateAll() {
        root.invalidate()
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentHeaderNormalBinding {
            val root = inflater.inflate(R.layout.fragment_header_normal, parent, false) as LinearLayout
            if (attachToParent) parent?.addView(root)
            return FragmentHeaderNormalBinding(root)
        }
    }
}
