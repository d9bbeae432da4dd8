package app.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import cz.melterel.etd.evmerio.test.R

/** A fragment that shows one status line; ViewEventHandler (kind 0) writes each new text into it. */
class StatusFragment : Fragment() {

    lateinit var binding: StatusBinding

    /** Views of layout fragment_status. */
    class StatusBinding(val root: View) {
        val statusText: TextView = root.findViewById(R.id.status_text)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = StatusBinding(inflater.inflate(R.layout.fragment_status, container, false))
        return binding.root
    }
}
