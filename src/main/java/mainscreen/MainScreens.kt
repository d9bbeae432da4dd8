/*
 * Builds the main Compose screen. MainScaffold owns the navigation controller, the drawer state
 * and the listener for download events, and it puts MainDrawer in a modal drawer and MainScreen's
 * NavHost under a top bar. Data from the view models is collected as state (connection, stored
 * trains, user info) and passed down as parameters. Drawer clicks and train buttons come back up
 * as lambdas that navigate or start downloads. MainScaffold, MainScreen, MainDrawer and
 * CompanyPicker each have a lowered overload that takes an explicit Composer, while DrawerHeader
 * and CompanyPicker also open a restart group whose scope re-runs them through a
 * ScreenContentLambda.
 */
package mainscreen

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.filedownload.NavigateToPDF
import app.filedownload.NavigateToXML
import app.gps2.DelegatingLambda
import app.main.callbacks.ThemeProvider
import app.main.compose.MainDestination
import app.spo.ui.ViewActionLambda
import app.spo.ui.ActionLambda
import cz.melterel.etd.bluetooth.garmin.GPSComTestViewModel
import cz.melterel.etd.bluetooth.garmin.ui.settingsscreen.GPSMainScreenViewModel
import cz.melterel.etd.main.fragments.adminfragment.viewmodels.AdminViewModel
import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel
import cz.melterel.etd.main.viewmodel.SharedViewModel
import cz.melterel.etd.spo.ui.viewmodel.SPOTracksViewModel
import kotlinx.coroutines.launch
import mainactions.LogoutAction
import nightmode.NightModeState
import renveza.RenveZaActions

/** MainScaffold for lowered callers (MainComposeContent, ViewModelScreenContent). */
@JvmName("MainScaffoldLowered")
fun MainScaffold(
    sharedViewModel: SharedViewModel, settingsViewModel: SettingsFragmentViewModel, searchViewModel: SearchFragmentViewModel,
    adminViewModel: AdminViewModel, spoViewmodel: SPOTracksViewModel, gpsMainScreenViewModel: GPSMainScreenViewModel,
    gpsComTestViewModel: GPSComTestViewModel, nightMode: NightModeState, logout: LogoutAction, composer: Composer, changed: Int
) {
    // The lowered overload wraps the composable call in a composableLambdaInstance with a fixed
    // key, so each recomposition matches the same group, and invokes it with the caller's composer
    // and changed flags.
    composableLambdaInstance(-702157399, true, @Composable {
        MainScaffold(sharedViewModel, settingsViewModel, searchViewModel, adminViewModel, spoViewmodel, gpsMainScreenViewModel, gpsComTestViewModel, nightMode, logout)
    }).invoke(composer, changed)
}

/**
 * The main screen's frame: the drawer with the routes, and the top bar (the current route's title
 * and the drawer button) over the route's screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainScaffold(
    sharedViewModel: SharedViewModel, settingsViewModel: SettingsFragmentViewModel, searchViewModel: SearchFragmentViewModel,
    adminViewModel: AdminViewModel, spoViewmodel: SPOTracksViewModel, gpsMainScreenViewModel: GPSMainScreenViewModel,
    gpsComTestViewModel: GPSComTestViewModel, nightMode: NightModeState, logout: LogoutAction
) {
    // One controller is shared by the drawer, the top bar title and the NavHost, so all of them
    // see the same back stack.
    val navController = rememberNavController()
    // The drawer starts closed; the top bar's menu button and the drawer items both change it
    // through the scope below.
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    // Closing the drawer is a suspend call, so it runs in this composition-bound scope, whose jobs
    // are cancelled when MainScaffold leaves the composition.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Collected as Compose state, so a change in the connection recomposes the scaffold and
    // updates MainScreen's enabled flag.
    val connected by sharedViewModel.connectionState.collectAsState()
    // Null until the header data has loaded; while it is null, MainDrawer leaves out the header.
    val userInfo = remember { mutableStateOf<ThemeProvider?>(null) }
    // Keyed on the view model, so the user and version are read once per view model, and again
    // only if a different one is passed.
    LaunchedEffect(searchViewModel) { userInfo.value = readUserInfo(context, searchViewModel) }
    val trainOffline by searchViewModel.trainsHolder.trains.collectAsState()
    // Remembered per view model, so the RenveZaActions lambdas keep their identity across
    // recompositions.
    val actions = remember(searchViewModel) { trainActions(context, searchViewModel) }
    // The collection lasts as long as MainScaffold is composed with the same view model; passing a
    // different one cancels it and starts collecting the new one's events.
    LaunchedEffect(searchViewModel) {
        // The download of an online train's timetable ends in an event that opens it (the XML after the speedometer choice).
        searchViewModel.searchResults.events.collect { event ->
            when (event) {
                is NavigateToPDF -> app.search2.TimetableOpener.openPdf(context, event.train, event.train.extraInfo.ifEmpty { event.fileRequestHv.file_name }, false, event.ttpRequest, event.fileRequestHv)
                // the speedometer is chosen first (SpeedometerScreen), as the main screen's registration asks it
                is NavigateToXML -> searchViewModel.dialogController.run { xml = event; booleanFlow.value = true }
                else -> Unit
            }
        }
    }
    // The drawer content and the scaffold share drawerState, so opening from the top bar and
    // closing from an item act on the same state.
    ModalNavigationDrawer(
        drawerState = drawerState,
        drawerContent = {
            ModalDrawerSheet {
                // The two wrappers become MainDrawer's updateOfflineTrains and onClearSearch
                // callbacks, which it calls when the saved records or search route is picked.
                MainDrawer(navController, drawerState, nightMode, userInfo.value, ViewActionLambda(4, searchViewModel), DelegatingLambda(searchViewModel))
            }
        }
    ) {
        // The title follows the current back stack entry; before any entry exists, it falls back
        // to the search route's name.
        val entry by navController.currentBackStackEntryAsState()
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(entry?.destination?.route ?: MainDestination.SEARCH) },
                    // the first commit's menu button (app.spo.ui.ActionLambda kind 2), which opens the drawer
                    navigationIcon = { ActionLambda(scope, 2, drawerState).invoke(currentComposer, 0) }
                )
            }
        ) { padding ->
            Box(modifier = Modifier.padding(padding)) {
                // connected != false means only an explicit false disables the screen; a null
                // connection state, as before any report, leaves it enabled.
                MainScreen(
                    navController, connected != false, actions, settingsViewModel, searchViewModel, adminViewModel,
                    gpsMainScreenViewModel, gpsComTestViewModel, trainOffline, logout, spoViewmodel
                )
            }
        }
    }
}

/** The signed-in user and the app's version, as the drawer header shows them. */
private suspend fun readUserInfo(context: Context, searchViewModel: SearchFragmentViewModel): ThemeProvider {
    // A missing user gives an empty id and name in the header, while the version is still read.
    val user = searchViewModel.userRepo.getUser()
    // PackageInfo's versionName may be null, so it falls back to an empty string.
    val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    return ThemeProvider(user?.sapid ?: "", version, user?.jmeno ?: "")
}

/** MainScreen for lowered callers (MainScreenContent). */
@JvmName("MainScreenLowered")
fun MainScreen(
    navController: NavHostController, enabled: Boolean, actions: RenveZaActions, settingsViewModel: SettingsFragmentViewModel,
    searchFragmentViewModel: SearchFragmentViewModel, adminViewModel: AdminViewModel, gpsMainScreenViewModel: GPSMainScreenViewModel,
    gpsComTestViewModel: GPSComTestViewModel, trainOffline: List<*>, logout: LogoutAction, spoViewmodel: SPOTracksViewModel,
    composer: Composer, changed: Int, changed1: Int
) {
    // Wrapped in the same way as the lowered MainScaffold, under its own fixed key.
    composableLambdaInstance(1760093125, true, @Composable {
        MainScreen(navController, enabled, actions, settingsViewModel, searchFragmentViewModel, adminViewModel, gpsMainScreenViewModel, gpsComTestViewModel, trainOffline, logout, spoViewmodel)
    }).invoke(composer, changed)
}

/** The route's screen: the navigation host over AppNavGraph's six routes, starting at the train search. */
@Composable
fun MainScreen(
    navController: NavHostController, enabled: Boolean, actions: RenveZaActions, settingsViewModel: SettingsFragmentViewModel,
    searchFragmentViewModel: SearchFragmentViewModel, adminViewModel: AdminViewModel, gpsMainScreenViewModel: GPSMainScreenViewModel,
    gpsComTestViewModel: GPSComTestViewModel, trainOffline: List<*>, logout: LogoutAction, spoViewmodel: SPOTracksViewModel
) {
    val context = LocalContext.current
    // Remembered here, above the NavHost, so the delete-files dialog flag stays the same object
    // while routes change inside the graph that receives it.
    val displayDeleteFilesDialog = remember { mutableStateOf(false) }
    // The start destination is the search route, which MainDrawer's popUpTo also targets, so
    // search stays at the bottom of the back stack.
    NavHost(
        navController = navController,
        startDestination = MainDestination.SEARCH,
        builder = AppNavGraph(
            searchFragmentViewModel, settingsViewModel, enabled, actions, spoViewmodel, navController, trainOffline,
            gpsMainScreenViewModel, gpsComTestViewModel, logout, context, displayDeleteFilesDialog
        )
    )
}

/** The drawer's header (lowered; restarts through app.settings.logs.ScreenContentLambda kind 1): the user and the app's version. */
fun DrawerHeader(themeProvider: ThemeProvider, composer: Composer, changed: Int) {
    // Unlike the lowered overloads above, this one opens its restart group itself, so that
    // endRestartGroup can return a scope to re-run it.
    val restarted = composer.startRestartGroup(-705873410)
    composableLambdaInstance(-705873411, true, @Composable {
        Column {
            // The name is followed by the id in parentheses; with no user both are empty, which
            // shows just " ()".
            Text("${themeProvider.userName} (${themeProvider.userId})", modifier = Modifier.padding(8.dp))
            // An empty version leaves only the word "Verze" and a space.
            Text("Verze ${themeProvider.versionName}", modifier = Modifier.padding(horizontal = 8.dp))
            HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))
        }
    }).invoke(restarted, 0)
    // endRestartGroup returns null when nothing in the group can trigger a restart, and then no
    // scope is set; otherwise the scope gets ScreenContentLambda kind 1 holding changed and
    // themeProvider.
    restarted.endRestartGroup()?.updateScope(app.settings.logs.ScreenContentLambda(changed, 1, themeProvider))
}

/** MainDrawer for lowered callers (MainDrawerContent). */
@JvmName("MainDrawerLowered")
fun MainDrawer(
    navController: NavHostController, drawerState: DrawerState, nightMode: NightModeState, themeProvider: ThemeProvider?,
    updateOfflineTrains: ViewActionLambda, onClearSearch: DelegatingLambda, composer: Composer, changed: Int
) {
    composableLambdaInstance(-1314180932, true, @Composable {
        MainDrawer(navController, drawerState, nightMode, themeProvider, updateOfflineTrains, onClearSearch)
    }).invoke(composer, changed)
}

/**
 * The drawer: the user and version, the six routes (each closes the drawer and opens its screen;
 * the train search starts a new search, the saved records are read again), and the night mode.
 */
@Composable
fun MainDrawer(
    navController: NavHostController, drawerState: DrawerState, nightMode: NightModeState, themeProvider: ThemeProvider?,
    updateOfflineTrains: () -> Any, onClearSearch: () -> Unit
) {
    // The click lambdas cannot suspend, so closing the drawer is launched in this scope.
    val scope = rememberCoroutineScope()
    // The current route decides which drawer item is shown as selected.
    val entry by navController.currentBackStackEntryAsState()
    Column(modifier = Modifier.padding(8.dp)) {
        if (themeProvider != null) {
            // DrawerHeader exists only in lowered form, so it is called with the current composer
            // and changed 0.
            DrawerHeader(themeProvider, currentComposer, 0)
        }
        // Items appear in drawerItems order, each labelled with its route string itself.
        MainDestination.drawerItems.forEach { route ->
            NavigationDrawerItem(
                label = { Text(route) },
                selected = entry?.destination?.route == route,
                onClick = {
                    when (route) {
                        // The search route first clears the search, then navigates like every
                        // other item.
                        MainDestination.SEARCH -> onClearSearch()
                        // The stored trains are read again before their route opens; the
                        // callback's return value is discarded.
                        MainDestination.SAVED_RECORDS -> updateOfflineTrains()
                    }
                    navController.navigate(route) {
                        // Everything above the search route is popped, but search itself stays:
                        // SEARCH → A → B becomes SEARCH → B, so switching routes never piles up
                        // the back stack.
                        popUpTo(MainDestination.SEARCH)
                        // Tapping the current route's item again does not push a second copy of
                        // it.
                        launchSingleTop = true
                    }
                    scope.launch { drawerState.close() }
                }
            )
        }
        HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))
        Row(modifier = Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the label the remaining width, which puts the switch at the end of
            // the row.
            Text("Noční režim", modifier = Modifier.weight(1f))
            // The switch shows nightMode.isNight() and hands each toggle to setNight; the test tag
            // lets UI tests find it.
            Switch(
                checked = nightMode.isNight(),
                onCheckedChange = { nightMode.setNight(it) },
                modifier = Modifier.testTag("nightMode")
            )
        }
    }
}

/** CompanyPicker for lowered callers; restarts through ScreenContentLambda (kind 0). */
@JvmName("CompanyPickerLowered")
fun CompanyPicker(scope: kotlinx.coroutines.CoroutineScope, drawerState: DrawerState, company: cz.melterel.etd.common.Company, onClick: () -> Unit, composer: Composer, changed: Int) {
    // Like DrawerHeader, it opens a restart group so that the returned scope can run the picker
    // again.
    val restartComposer = composer.startRestartGroup(1582035215)
    composableLambdaInstance(1582035216, true, @Composable { CompanyPicker(scope, drawerState, company, onClick) }).invoke(restartComposer, 0)
    // The restart scope is built from all four arguments plus changed; when endRestartGroup
    // returns null, none is set.
    restartComposer.endRestartGroup()?.updateScope(ScreenContentLambda(scope, drawerState, company, onClick, changed, 0))
}

/** One company of the drawer's company choice: a tap chooses it and closes the drawer. */
@Composable
fun CompanyPicker(scope: kotlinx.coroutines.CoroutineScope, drawerState: DrawerState, company: cz.melterel.etd.common.Company, onClick: () -> Unit) {
    // selected is always false, so the item acts as a button: it runs onClick, then closes the
    // drawer.
    NavigationDrawerItem(
        label = { Text(company.fullName) },
        selected = false,
        onClick = {
            onClick()
            scope.launch { drawerState.close() }
        }
    )
}

/**
 * What a found or stored train's buttons do: a stored file opens at once; an online train's
 * timetable is downloaded first and opens when the download reports it (see MainScaffold).
 */
fun trainActions(context: Context, searchViewModel: SearchFragmentViewModel) = RenveZaActions(
    onXMLClickOffline = { train -> app.search2.TimetableOpener.openXml(context, train, train.fileName, true) },
    onOpenPDFClickOffline = { train -> app.search2.TimetableOpener.openPdf(context, train, train.filenamePDFOffline.ifEmpty { train.fileName }, true) },
    // each button downloads its own file, as MainActivity's buttons do (a train with both would get the PDF's event)
    onOpenPDFClick = { train -> searchViewModel.downloadDataTimetable(train.copy(source = app.filedownload.FileType.PDF), false, true) },
    onXMLClick = { train -> searchViewModel.downloadDataTimetable(train.copy(source = app.filedownload.FileType.XML), false, true) },
    refreshVD = { searchViewModel.newSearch() },
)
