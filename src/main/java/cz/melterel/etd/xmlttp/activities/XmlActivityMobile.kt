package cz.melterel.etd.xmlttp.activities

import android.os.Bundle
import app.viewmodel2.XmlBaseActivity
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.xmlttp.fragments.headernormal.HeaderFragmentNormal

/** The XML timetable of a train (NORMAL_XML) on a phone: the compact header and rows. */
class XmlActivityMobile : XmlBaseActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_xml)
        addPanels(bundle, HeaderFragmentNormal())
    }

    override fun onLayoutReady() {
        Logger.i("XmlActivityMobile", "layout ready")
    }
}
