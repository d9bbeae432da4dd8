/*
 * Hilt view-model component that creates one provider per view model or helper object and hands
 * Hilt a class-to-provider map. The constructor gives every ViewModelSwitchProvider the shared
 * AppModule, this component and an id, and wraps twelve of them in DoubleCheck so each of those
 * yields one cached object per component. getHiltViewModelMap calls a(), which keys the providers
 * by fully qualified class name and wraps them in a LazyClassKeyMap for lookup by Class. Its 42
 * keys are the same names ViewModelMapComponent.a() lists, and the assisted map is always empty.
 */
package cz.melterel.etd;

import dagger.internal.MapBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Provider;
import java.util.Collections;
import java.util.Map;

/**
 * Holds 53 ViewModelSwitchProviders with ids 0 through 52. a() keys 42 of them by view model class
 * name. The other 11 are wrapped by DoubleCheck.provider and left out of the map.
 */
public final class ViewModelFactoryImpl extends FragmentBaseComponent {
    /**
     * The AppModule handed to every provider below; the constructor passes its parameter, not this
     * field, when creating them.
     */
    public final AppModule appComponent;
    /**
     * Fields typed ViewModelSwitchProvider are stored unwrapped and put straight into a(), so a
     * lookup calls that provider's own get with no caching added here; these 41 fields plus
     * zobActivityViewModelProvider are the 42 map values.
     */
    public final ViewModelSwitchProvider adminViewModelProvider;
    public final ViewModelSwitchProvider bluetoothViewModelProvider;
    public final ViewModelSwitchProvider bugReportsViewModelProvider;
    public final ViewModelSwitchProvider dialSyncViewModelProvider;
    public final ViewModelSwitchProvider dialogChooseVdViewModelProvider;
    public final ViewModelSwitchProvider evmerioLoginActivityViewModelProvider;
    public final ViewModelSwitchProvider gpsComViewModelProvider;
    public final ViewModelSwitchProvider gpsComTestViewModelProvider;
    public final ViewModelSwitchProvider gpsMainScreenViewModelProvider;
    public final ViewModelSwitchProvider headerFragmentTopLineViewModelProvider;
    public final ViewModelSwitchProvider headerFragmentViewModelProvider;
    /**
     * Fields typed Provider<Object> hold DoubleCheck.provider results. Of these, only zobActivityViewModelProvider is a
     * value in a()'s map.
     */
    public final Provider<Object> hvNumberUseCaseProvider;
    public final Provider<Object> hvNumberRepositoryProvider;
    /**
     * Id 11; the HvNumberViewModel map entry uses this bare provider, while ids 12 and 13 next to
     * it are cached helpers kept out of the map.
     */
    public final ViewModelSwitchProvider hvNumberViewModelProvider;
    public final ViewModelSwitchProvider initFileViewModelProvider;
    /**
     * Id 16, one past LocalStationsViewModel's 15; cached and not in the map.
     */
    public final Provider<Object> localStationsUseCaseProvider;
    public final ViewModelSwitchProvider localStationsViewModelProvider;
    public final ViewModelSwitchProvider mainActivityViewModelProvider;
    public final ViewModelSwitchProvider mainXmlttpViewModelProvider;
    public final ViewModelSwitchProvider mapSettingsViewModelProvider;
    public final ViewModelSwitchProvider mapViewModelProvider;
    public final ViewModelSwitchProvider norraVexActivityViewModelProvider;
    public final ViewModelSwitchProvider norraVexViewModelProvider;
    public final ViewModelSwitchProvider openXmlViewModelProvider;
    public final ViewModelSwitchProvider pdfActivityViewModelProvider;
    public final ViewModelSwitchProvider pdfEtcsActivityViewModelProvider;
    public final ViewModelSwitchProvider pictureViewModelProvider;
    public final ViewModelSwitchProvider jalvoTroViewModelV2Provider;
    /**
     * Id 29, one past SPOCurrentByLocationsViewModel's 28; cached and not in the map.
     */
    public final Provider<Object> spoDataContextProvider;
    public final ViewModelSwitchProvider spoCurrentByLocationsViewModelProvider;
    /**
     * Id 31, one past SPODetailActivityViewModel's 30; cached and not in the map.
     */
    public final Provider<Object> spoAcquaintedRepositoryProvider;
    public final ViewModelSwitchProvider spoDetailActivityViewModelProvider;
    /**
     * Ids 33 through 38 follow SPOPDFViewmodel's 32. These fields are assigned in the order 36,
     * 37, 35, 34, 33, 38, which does not change which provider holds which id.
     */
    public final Provider<Object> spoHistoryRepositoryProvider;
    public final Provider<Object> spoFavoriteRepositoryProvider;
    public final Provider<Object> spoDatabaseRepositoryProvider;
    public final Provider<Object> spoVRepositoryProvider;
    public final Provider<Object> spoViewDataBuilderProvider;
    public final Provider<Object> spoAcquaintedControllerProvider;
    public final ViewModelSwitchProvider spoPdfViewModelProvider;
    public final ViewModelSwitchProvider spoReadViewModelProvider;
    public final ViewModelSwitchProvider spoTracksViewModelProvider;
    public final ViewModelSwitchProvider spoTrainPdfActivityViewModelProvider;
    public final ViewModelSwitchProvider spoXmlViewModelProvider;
    public final ViewModelSwitchProvider searchFragmentViewModelProvider;
    public final ViewModelSwitchProvider settingsFragmentViewModelProvider;
    public final ViewModelSwitchProvider sharedViewModelProvider;
    public final ViewModelSwitchProvider simulationViewModelProvider;
    public final ViewModelSwitchProvider tabFragmentZbhvViewModelProvider;
    public final ViewModelSwitchProvider testBrakeVehicleViewModelProvider;
    public final ViewModelSwitchProvider testSpoViewModelActivityProvider;
    public final ViewModelSwitchProvider vvActivityViewModelProvider;
    public final ViewModelSwitchProvider xmlFragmentViewModelProvider;
    /**
     * Typed Provider<Object> because it holds the DoubleCheck.provider result, unlike the other 41 map values.
     */
    public final Provider<Object> zobActivityViewModelProvider;

    /**
     * Every provider receives this before the constructor finishes. The constructor calls get on
     * none of them, and DoubleCheck.provider only wraps, deferring the first get to a later
     * lookup. So the order of these assignments changes no result, provided every field is set
     * before a() reads them.
     */
    public ViewModelFactoryImpl(AppModule appComponentarg, ServiceComponent activityRetainedComponentarg) {
        this.appComponent = appComponentarg;
        // Ids 0 to 10 go to the first eleven view models, in the same order as their entries in
        // a().
        this.adminViewModelProvider = new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 0);
        this.bluetoothViewModelProvider = new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 1);
        this.bugReportsViewModelProvider = new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 2);
        this.dialSyncViewModelProvider = new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 3);
        this.dialogChooseVdViewModelProvider = new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 4);
        this.evmerioLoginActivityViewModelProvider = new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 5);
        this.gpsComViewModelProvider = new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 6);
        this.gpsComTestViewModelProvider = new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 7);
        this.gpsMainScreenViewModelProvider = new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 8);
        this.headerFragmentTopLineViewModelProvider = new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 9);
        this.headerFragmentViewModelProvider = new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 10);
        // A helper's id follows the id of the view model it sits beside, yet the helper is
        // assigned first: 12 and 13 before 11, 16 before 15, 29 before 28 and 31 before 30.
        this.hvNumberUseCaseProvider = DoubleCheck.provider(new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 12));
        this.hvNumberRepositoryProvider = DoubleCheck.provider(new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 13));
        this.hvNumberViewModelProvider = new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 11);
        this.initFileViewModelProvider = new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 14);
        this.localStationsUseCaseProvider = DoubleCheck.provider(new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 16));
        this.localStationsViewModelProvider = new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 15);
        this.mainActivityViewModelProvider = new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 17);
        this.mainXmlttpViewModelProvider = new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 18);
        this.mapSettingsViewModelProvider = new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 19);
        this.mapViewModelProvider = new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 20);
        this.norraVexActivityViewModelProvider = new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 21);
        this.norraVexViewModelProvider = new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 22);
        this.openXmlViewModelProvider = new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 23);
        this.pdfActivityViewModelProvider = new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 24);
        this.pdfEtcsActivityViewModelProvider = new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 25);
        this.pictureViewModelProvider = new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 26);
        this.jalvoTroViewModelV2Provider = new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 27);
        this.spoDataContextProvider = DoubleCheck.provider(new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 29));
        this.spoCurrentByLocationsViewModelProvider = new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 28);
        this.spoAcquaintedRepositoryProvider = DoubleCheck.provider(new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 31));
        this.spoDetailActivityViewModelProvider = new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 30);
        // These six are assigned before the SPOPDF view model provider (id 32).
        this.spoHistoryRepositoryProvider = DoubleCheck.provider(new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 36));
        this.spoFavoriteRepositoryProvider = DoubleCheck.provider(new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 37));
        this.spoDatabaseRepositoryProvider = DoubleCheck.provider(new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 35));
        this.spoVRepositoryProvider = DoubleCheck.provider(new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 34));
        this.spoViewDataBuilderProvider = DoubleCheck.provider(new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 33));
        this.spoAcquaintedControllerProvider = DoubleCheck.provider(new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 38));
        this.spoPdfViewModelProvider = new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 32);
        // From 39 to 51 the ids again run in map order, with no helper between them.
        this.spoReadViewModelProvider = new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 39);
        this.spoTracksViewModelProvider = new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 40);
        this.spoTrainPdfActivityViewModelProvider = new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 41);
        this.spoXmlViewModelProvider = new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 42);
        this.searchFragmentViewModelProvider = new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 43);
        this.settingsFragmentViewModelProvider = new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 44);
        this.sharedViewModelProvider = new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 45);
        this.simulationViewModelProvider = new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 46);
        this.tabFragmentZbhvViewModelProvider = new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 47);
        this.testBrakeVehicleViewModelProvider = new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 48);
        this.testSpoViewModelActivityProvider = new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 49);
        this.vvActivityViewModelProvider = new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 50);
        this.xmlFragmentViewModelProvider = new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 51);
        // Id 52, the last id. Because it is cached, the first ZobActivityViewModel lookup through
        // this component stores the result, and later lookups through the same component return
        // that same object; the 41 bare entries get no such caching here.
        this.zobActivityViewModelProvider = DoubleCheck.provider(new ViewModelSwitchProvider(appComponentarg,ViewModelFactoryImpl.this, 52));
    }

    /**
     * Builds a new map on every call, holding the same provider objects each time. Keys are class
     * names as strings and values are typed Object, which is why getHiltViewModelMap has to cast.
     */
    public final Map<Class<?>, Object> a() {
        // 42 is the expected size and equals the number of puts below; keep it in step when an
        // entry is added or removed.
        MapBuilder<String, Object> resultBuilder = MapBuilder.newMapBuilder(42);
        // Each key has to be the view model's exact fully qualified name, since LazyClassKeyMap
        // matches a Class by its name. The same 42 names, in the same order, are the keys of
        // ViewModelMapComponent.a(), so a view model added to one list belongs in the other.
        resultBuilder.put("cz.melterel.etd.main.fragments.adminfragment.viewmodels.AdminViewModel", this.adminViewModelProvider);
        resultBuilder.put("cz.melterel.etd.bluetooth.presentation.BluetoothViewModel", this.bluetoothViewModelProvider);
        resultBuilder.put("cz.melterel.etd.main.fragments.bugreports.BugReportsViewModel", this.bugReportsViewModelProvider);
        resultBuilder.put("cz.melterel.etd.main.fragments.zbhv.model.database.DialSyncViewModel", this.dialSyncViewModelProvider);
        resultBuilder.put("cz.melterel.etd.xmlttp.dialogs.DialogChooseVdViewModel", this.dialogChooseVdViewModelProvider);
        resultBuilder.put("cz.melterel.etd.launch.EvmerioLoginActivityViewModel", this.evmerioLoginActivityViewModelProvider);
        resultBuilder.put("cz.melterel.etd.bluetooth.garmin.GPSCOMViewModel", this.gpsComViewModelProvider);
        resultBuilder.put("cz.melterel.etd.bluetooth.garmin.GPSComTestViewModel", this.gpsComTestViewModelProvider);
        resultBuilder.put("cz.melterel.etd.bluetooth.garmin.ui.settingsscreen.GPSMainScreenViewModel", this.gpsMainScreenViewModelProvider);
        resultBuilder.put("cz.melterel.etd.xmlttp.fragments.headertopline.HeaderFragmentTopLineViewModel", this.headerFragmentTopLineViewModelProvider);
        resultBuilder.put("cz.melterel.etd.xmlttp.fragments.header.HeaderFragmentViewModel", this.headerFragmentViewModelProvider);
        resultBuilder.put("cz.melterel.etd.norravex.viewmodel.HvNumberViewModel", this.hvNumberViewModelProvider);
        resultBuilder.put("cz.melterel.etd.launch.pictureactivity.InitFileViewModel", this.initFileViewModelProvider);
        resultBuilder.put("cz.melterel.etd.norravex.viewmodel.LocalStationsViewModel", this.localStationsViewModelProvider);
        resultBuilder.put("cz.melterel.etd.main.viewmodel.MainActivityViewModel", this.mainActivityViewModelProvider);
        resultBuilder.put("cz.melterel.etd.xmlttp.viewmodel.MainXMLTTPViewModel", this.mainXmlttpViewModelProvider);
        resultBuilder.put("cz.melterel.etd.dev.viewmodel.MapSettingsViewModel", this.mapSettingsViewModelProvider);
        // For example, getHiltViewModelMap().get called with the class of this name finds this key
        // and returns mapViewModelProvider, the provider created with id 20.
        resultBuilder.put("cz.melterel.etd.xmlttp.fragments.map.MapViewModel", this.mapViewModelProvider);
        resultBuilder.put("cz.melterel.etd.norravex.viewmodel.NorraVexActivityViewModel", this.norraVexActivityViewModelProvider);
        resultBuilder.put("cz.melterel.etd.norravex.viewmodel.NorraVexViewModel", this.norraVexViewModelProvider);
        resultBuilder.put("cz.melterel.etd.main_compose.search.OpenXMLViewModel", this.openXmlViewModelProvider);
        resultBuilder.put("cz.melterel.etd.pdfactivity.PDFActivityViewModel", this.pdfActivityViewModelProvider);
        resultBuilder.put("cz.melterel.etd.pdfactivity.etcs.PDFETCSActivityViewModel", this.pdfEtcsActivityViewModelProvider);
        resultBuilder.put("cz.melterel.etd.launch.pictureactivity.PictureViewModel", this.pictureViewModelProvider);
        resultBuilder.put("cz.melterel.etd.xmlttp.fragments.jalvotro.v2.JalvoTroViewModelV2", this.jalvoTroViewModelV2Provider);
        resultBuilder.put("cz.melterel.etd.spo.ui.viewmodel.SPOCurrentByLocationsViewModel", this.spoCurrentByLocationsViewModelProvider);
        resultBuilder.put("cz.melterel.etd.spo.ui.viewmodel.SPODetailActivityViewModel", this.spoDetailActivityViewModelProvider);
        resultBuilder.put("cz.melterel.etd.spo.ui.viewmodel.SPOPDFViewmodel", this.spoPdfViewModelProvider);
        resultBuilder.put("cz.melterel.etd.common.sporeads.SPOReadViewModel", this.spoReadViewModelProvider);
        resultBuilder.put("cz.melterel.etd.spo.ui.viewmodel.SPOTracksViewModel", this.spoTracksViewModelProvider);
        resultBuilder.put("cz.melterel.etd.pdfactivity.spo.SPOTrainPDFActivityViewModel", this.spoTrainPdfActivityViewModelProvider);
        resultBuilder.put("cz.melterel.etd.spo.ui.viewmodel.SPOXMLViewModel", this.spoXmlViewModelProvider);
        resultBuilder.put("cz.melterel.etd.main.fragments.search.SearchFragmentViewModel", this.searchFragmentViewModelProvider);
        resultBuilder.put("cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel", this.settingsFragmentViewModelProvider);
        resultBuilder.put("cz.melterel.etd.main.viewmodel.SharedViewModel", this.sharedViewModelProvider);
        resultBuilder.put("cz.melterel.etd.common.simulation.SimulationViewModel", this.simulationViewModelProvider);
        resultBuilder.put("cz.melterel.etd.main.fragments.adminfragment.tabfragments.TabFragmentZBHVViewModel", this.tabFragmentZbhvViewModelProvider);
        resultBuilder.put("cz.melterel.etd.main.fragments.zbhv.viewmodel.TestBrakeVehicleViewModel", this.testBrakeVehicleViewModelProvider);
        resultBuilder.put("cz.melterel.etd.spo.testscreen.TestSPOViewModelActivity", this.testSpoViewModelActivityProvider);
        resultBuilder.put("cz.melterel.etd.vv.VVActivityViewModel", this.vvActivityViewModelProvider);
        resultBuilder.put("cz.melterel.etd.xmlttp.fragments.xml.XmlFragmentViewModel", this.xmlFragmentViewModelProvider);
        // The only map value that is the DoubleCheck.provider result instead of a bare
        // ViewModelSwitchProvider.
        resultBuilder.put("cz.melterel.etd.zob.ZobActivityViewModel", this.zobActivityViewModelProvider);
        Map<String, Object> map = resultBuilder.build();
        // LazyClassKeyMap.of keeps the string keys and resolves Class lookups by name, so building
        // the map loads none of the view model classes.
        return LazyClassKeyMap.of(map);
    }

    /** Hilt's view-model factory reads the providers from here. */
    @Override
    @SuppressWarnings("unchecked")
    public Map<Class<?>, javax.inject.Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
        // The double cast through Map<?, ?> is unchecked and converts nothing. A value that is not
        // a javax.inject.Provider of a ViewModel would only throw ClassCastException where Hilt
        // uses it.
        return (Map<Class<?>, javax.inject.Provider<androidx.lifecycle.ViewModel>>) (Map<?, ?>) a();
    }

    /** No view model here is built with assisted injection. */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Collections.emptyMap is a shared immutable map, so a lookup for any class returns null
        // and callers cannot add entries.
        return Collections.emptyMap();
    }
}
