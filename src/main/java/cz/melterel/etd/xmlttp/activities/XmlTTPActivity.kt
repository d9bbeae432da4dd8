package cz.melterel.etd.xmlttp.activities

import android.os.Bundle
import app.viewmodel2.XmlBaseActivity
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.xmlttp.fragments.jalvotro.v2.JalvoTroFragmentV2

/** The timetable with the railway side panel (SIDE_PANEL): rows on the left, objects ahead on the right. */
class XmlTTPActivity : XmlBaseActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_xml_ttp)
        addPanels(bundle, extra = mapOf(R.id.fragment_side_panel to { JalvoTroFragmentV2() }))
    }

    override fun onLayoutReady() {
        Logger.i("XmlTTPActivity", "layout ready")
    }
}
