package app.train

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import cz.melterel.etd.common.sporeads.SPOReadViewModel

/**
 * The train's PDF timetable page: it shares the activity's SPO-read state, which the merged
 * handlers set to reading when an SPO is opened from it.
 */
class TrainPdfFragment : Fragment() {
    val spoReadViewModel: Lazy<SPOReadViewModel> = activityViewModels()
}
