package cz.melterel.etd.xmlttp.activities

import android.os.Bundle
import android.view.View
import app.callbacks.SwitchCallback2
import app.viewmodel2.FunctionObserver
import app.viewmodel2.UIMapOpenerCloser
import app.viewmodel2.XmlBaseActivity
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.spo.ui.fragments.SPOCurrentFragment

/**
 * The integrated timetable (INTEGRATED): rows, the map of trains and the current SPO records. An
 * offline train is marked "Offline"; a read-only one has its rows covered.
 */
open class XMLIntegratedTTPActivity : XmlBaseActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_xml_integrated_ttp)
        addPanels(bundle, extra = mapOf(R.id.fragment_spo_current to { SPOCurrentFragment() }))
        // The map beside the rows: the menu's Map shows and hides it through the map's visibility (SwitchCallback2 kind 1).
        val map = UIMapOpenerCloser(findViewById(R.id.gl_map), UIMapOpenerCloser.MapMode.INTEGRATED, mainViewModel.displayState.isD3 == true,
            supportFragmentManager, R.id.fragmentMap).also { lifecycleHolder = it }
        if (bundle == null) map.initMap()
        mainViewModel.mapVisibilityController.mapVisibility.observe(this, FunctionObserver(1, SwitchCallback2(1, this)))
    }

    override fun onLayoutReady() {
        val state = mainViewModel.displayState
        findViewById<View>(R.id.groupOffline).visibility = if (state.isOffline == true) View.VISIBLE else View.GONE
        findViewById<View>(R.id.crossReadOnlyXml).visibility = if (state.readOnly == true) View.VISIBLE else View.GONE
    }
}
