/*
 * Activity-level component that ties fragments and view models to the activity. It builds fragment
 * components over itself and lists the 42 Hilt view model class names in a(). It hands Hilt's
 * default factory that key map together with a view-model component builder seeded with the app
 * module and the retained component. ApplicationComponentImpl holds one of these and forwards its
 * factory request here, so fragments use the activity's factory.
 */
package cz.melterel.etd;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.LazyClassKeyMap;
import java.util.Map;

public final class ViewModelMapComponent extends BaseComponent {
    /**
     * Same object as this; passed to each fragment component builder so fragment components reach
     * back to this activity component.
     */
    public final ViewModelMapComponent selfComponent = this;

    /**
     * Both parents are read only in getViewModelComponentBuilder, where they seed each new
     * view-model component builder.
     */
    public final AppModule singletonComponent;
    public final ServiceComponent activityRetainedComponent;

    public ViewModelMapComponent(AppModule singletonComponentarg, ServiceComponent activityRetainedComponentarg) {
        this.singletonComponent = singletonComponentarg;
        this.activityRetainedComponent = activityRetainedComponentarg;

    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // A new builder on every call, each bound to this one activity component.
        return new FragmentComponentBuilderImpl(this.selfComponent);
    }

    /**
     * Key list of every Hilt view model: the same 42 names as ViewModelFactoryImpl.a(), with
     * Boolean values. A new map is built on each call.
     */
    public final Map<Class<?>, Boolean> a() {
        MapBuilder<String, Boolean> resultBuilder = MapBuilder.newMapBuilder(42);
        resultBuilder.put("cz.melterel.etd.main.fragments.adminfragment.viewmodels.AdminViewModel", Boolean.TRUE);
        resultBuilder.put("cz.melterel.etd.bluetooth.presentation.BluetoothViewModel", Boolean.TRUE);
        resultBuilder.put("cz.melterel.etd.main.fragments.bugreports.BugReportsViewModel", Boolean.TRUE);
        // DialSyncViewModel's value comes from its KeyModule instead of the Boolean.TRUE constant
        // every other entry uses; its key is present either way.
        resultBuilder.put("cz.melterel.etd.main.fragments.zbhv.model.database.DialSyncViewModel", cz.melterel.etd.main.fragments.zbhv.model.database.DialSyncViewModel_HiltModules.KeyModule.provide());
        resultBuilder.put("cz.melterel.etd.xmlttp.dialogs.DialogChooseVdViewModel", Boolean.TRUE);
        resultBuilder.put("cz.melterel.etd.launch.EvmerioLoginActivityViewModel", Boolean.TRUE);
        resultBuilder.put("cz.melterel.etd.bluetooth.garmin.GPSCOMViewModel", Boolean.TRUE);
        resultBuilder.put("cz.melterel.etd.bluetooth.garmin.GPSComTestViewModel", Boolean.TRUE);
        resultBuilder.put("cz.melterel.etd.bluetooth.garmin.ui.settingsscreen.GPSMainScreenViewModel", Boolean.TRUE);
        resultBuilder.put("cz.melterel.etd.xmlttp.fragments.headertopline.HeaderFragmentTopLineViewModel", Boolean.TRUE);
        resultBuilder.put("cz.melterel.etd.xmlttp.fragments.header.HeaderFragmentViewModel", Boolean.TRUE);
        resultBuilder.put("cz.melterel.etd.norravex.viewmodel.HvNumberViewModel", Boolean.TRUE);
        resultBuilder.put("cz.melterel.etd.launch.pictureactivity.InitFileViewModel", Boolean.TRUE);
        resultBuilder.put("cz.melterel.etd.norravex.viewmodel.LocalStationsViewModel", Boolean.TRUE);
        resultBuilder.put("cz.melterel.etd.main.viewmodel.MainActivityViewModel", Boolean.TRUE);
        resultBuilder.put("cz.melterel.etd.xmlttp.viewmodel.MainXMLTTPViewModel", Boolean.TRUE);
        resultBuilder.put("cz.melterel.etd.dev.viewmodel.MapSettingsViewModel", Boolean.TRUE);
        resultBuilder.put("cz.melterel.etd.xmlttp.fragments.map.MapViewModel", Boolean.TRUE);
        resultBuilder.put("cz.melterel.etd.norravex.viewmodel.NorraVexActivityViewModel", Boolean.TRUE);
        resultBuilder.put("cz.melterel.etd.norravex.viewmodel.NorraVexViewModel", Boolean.TRUE);
        resultBuilder.put("cz.melterel.etd.main_compose.search.OpenXMLViewModel", Boolean.TRUE);
        resultBuilder.put("cz.melterel.etd.pdfactivity.PDFActivityViewModel", Boolean.TRUE);
        resultBuilder.put("cz.melterel.etd.pdfactivity.etcs.PDFETCSActivityViewModel", Boolean.TRUE);
        resultBuilder.put("cz.melterel.etd.launch.pictureactivity.PictureViewModel", Boolean.TRUE);
        resultBuilder.put("cz.melterel.etd.xmlttp.fragments.jalvotro.v2.JalvoTroViewModelV2", Boolean.TRUE);
        resultBuilder.put("cz.melterel.etd.spo.ui.viewmodel.SPOCurrentByLocationsViewModel", Boolean.TRUE);
        resultBuilder.put("cz.melterel.etd.spo.ui.viewmodel.SPODetailActivityViewModel", Boolean.TRUE);
        resultBuilder.put("cz.melterel.etd.spo.ui.viewmodel.SPOPDFViewmodel", Boolean.TRUE);
        resultBuilder.put("cz.melterel.etd.common.sporeads.SPOReadViewModel", Boolean.TRUE);
        resultBuilder.put("cz.melterel.etd.spo.ui.viewmodel.SPOTracksViewModel", Boolean.TRUE);
        resultBuilder.put("cz.melterel.etd.pdfactivity.spo.SPOTrainPDFActivityViewModel", Boolean.TRUE);
        resultBuilder.put("cz.melterel.etd.spo.ui.viewmodel.SPOXMLViewModel", Boolean.TRUE);
        resultBuilder.put("cz.melterel.etd.main.fragments.search.SearchFragmentViewModel", Boolean.TRUE);
        resultBuilder.put("cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel", Boolean.TRUE);
        resultBuilder.put("cz.melterel.etd.main.viewmodel.SharedViewModel", Boolean.TRUE);
        resultBuilder.put("cz.melterel.etd.common.simulation.SimulationViewModel", Boolean.TRUE);
        resultBuilder.put("cz.melterel.etd.main.fragments.adminfragment.tabfragments.TabFragmentZBHVViewModel", Boolean.TRUE);
        resultBuilder.put("cz.melterel.etd.main.fragments.zbhv.viewmodel.TestBrakeVehicleViewModel", Boolean.TRUE);
        resultBuilder.put("cz.melterel.etd.spo.testscreen.TestSPOViewModelActivity", Boolean.TRUE);
        resultBuilder.put("cz.melterel.etd.vv.VVActivityViewModel", Boolean.TRUE);
        resultBuilder.put("cz.melterel.etd.xmlttp.fragments.xml.XmlFragmentViewModel", Boolean.TRUE);
        resultBuilder.put("cz.melterel.etd.zob.ZobActivityViewModel", Boolean.TRUE);
        Map<String, Boolean> map = resultBuilder.build();
        // Lookups by Class go through the class name, as in ViewModelFactoryImpl.a(), so a key
        // that does not spell the class name exactly leaves that class out of the set.
        return LazyClassKeyMap.of(map);
    }

    /** Hilt's default view-model factory of the activity and its fragments: the keys of a() and a new view-model component per view model. */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call creates one new key map and one new view-model component builder for the
        // factory, so two calls share neither object.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(a(), getViewModelComponentBuilder());
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
        // Returns a newly built map with the same contents on each call.
        return a();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        // A new builder per call, each seeded with the same singleton and activity-retained
        // components stored at construction.
        return new ViewModelComponentBuilderImpl(singletonComponent, activityRetainedComponent);
    }
}
