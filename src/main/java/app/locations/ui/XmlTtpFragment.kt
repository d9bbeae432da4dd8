package app.locations.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import cz.melterel.etd.xmlttp.viewmodel.MainXMLTTPViewModel

/**
 * A part of the XML timetable screen whose retry button PaIdentOpenClickListener (kind 3) serves: the click
 * refreshes the ride's ETCS documents through the activity's MainXMLTTPViewModel. Its view model, shared with
 * the host activity, is all its callers use.
 */
open class XmlTtpFragment : Fragment() {
    val mainXMLTTPViewModel: MainXMLTTPViewModel by activityViewModels()
}
