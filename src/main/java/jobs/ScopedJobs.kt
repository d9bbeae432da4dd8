package jobs

import kotlinx.coroutines.CoroutineScope

/** The scope the timetable screen's one-off jobs run in. */
class ScopedJobs(val scope: CoroutineScope)
