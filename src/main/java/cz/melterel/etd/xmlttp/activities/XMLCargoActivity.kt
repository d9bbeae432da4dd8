package cz.melterel.etd.xmlttp.activities

import android.os.Bundle
import app.viewmodel2.XmlBaseActivity
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.model.logger.Logger

/** The XML timetable of a cargo train: header (with its locomotives) and rows. */
class XMLCargoActivity : XmlBaseActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        staticState++
        setContentView(R.layout.activity_xml)
        addPanels(bundle)
    }

    override fun onLayoutReady() {
        Logger.i("XMLCargoActivity", "layout ready")
    }

    override fun onStop() {
        super.onStop()
        if (isFinishing || isChangingConfigurations) staticState--
    }

    companion object {
        /** How many cargo timetable screens are open. */
        @JvmField
        var staticState = 0
    }
}
