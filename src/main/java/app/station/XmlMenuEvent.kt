package app.station

/**
 * What the timetable screen's menu asks for; XmlFragmentUiHandler carries each one out.
 */
sealed class XmlMenuEvent

object ShowSpoTest : XmlMenuEvent()
object ShowCrossingList : XmlMenuEvent()
/** Refresh every 5 s instead of every 60 s, or back. */
object ToggleHurryUp : XmlMenuEvent()
object RefreshRows : XmlMenuEvent()
object ReloadRows : XmlMenuEvent()
object FirstPageClicked : XmlMenuEvent()
object SecondPageClicked : XmlMenuEvent()
object ThirdPageClicked : XmlMenuEvent()
object FirstPageSelected : XmlMenuEvent()
object SecondPageSelected : XmlMenuEvent()
object ShowSectionDialog : XmlMenuEvent()
object ToggleSortOrder : XmlMenuEvent()
object ToggleExpanded : XmlMenuEvent()
object ShowZstDialog : XmlMenuEvent()
object ShowLayoutRatioDialog : XmlMenuEvent()
/** The train documents (VD). */
object ShowVd : XmlMenuEvent()
object ShowChooseVd : XmlMenuEvent()
object MainViewModelRequested : XmlMenuEvent()
/** Connects or disconnects the Bluetooth GPS box. */
object ToggleGpsConnection : XmlMenuEvent()
object ToggleReportObligations : XmlMenuEvent()
object ShowGarminDialog : XmlMenuEvent()
