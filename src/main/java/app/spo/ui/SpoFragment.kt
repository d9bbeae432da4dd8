package app.spo.ui

import androidx.fragment.app.DialogFragment

/**
 * The SPO dialog on the XML timetable (argument "initial_tab"), as the merged SPO lambdas reach
 * it: they close it (dismiss) or finish its activity. Its content comes with the SPO screens.
 */
class SpoFragment : DialogFragment()
