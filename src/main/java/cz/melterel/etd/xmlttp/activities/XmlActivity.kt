package cz.melterel.etd.xmlttp.activities

import android.os.Bundle
import app.viewmodel2.XmlBaseActivity
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.model.logger.Logger

/** The XML timetable of a train (NORMAL_XML) on a tablet: header and rows. */
class XmlActivity : XmlBaseActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_xml)
        addPanels(bundle)
    }

    override fun onLayoutReady() {
        Logger.i("XmlActivity", "layout ready")
    }
}
