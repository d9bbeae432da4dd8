package cz.melterel.etd.xmlttp.activities

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.lifecycleScope
import app.viewmodel2.XmlBaseActivity
import app.viewmodel2.repeatOnStartedCollect
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.xmlttp.fragments.jalvotro.v2.JalvoTroFragmentV2
import kotlinx.coroutines.launch
import trackstate.UpdatableLiveData

/**
 * The timetable with the railway side panel, split by the layout ratio the driver chose (the menu's
 * layout dialog moves the guideline).
 */
class XmlTTPActivityA16 : XmlBaseActivity() {

    /** The views the activity reads: the split's guideline. */
    class Binding(val root: View) {
        val guideline: Guideline? = root.findViewById(R.id.guideline)
    }

    private lateinit var binding: Binding

    /** The GPS box's connection shown on the screen (true: connected). */
    var statusHolder: UpdatableLiveData<Boolean>? = UpdatableLiveData()

    fun getBinding(): Binding = binding

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        staticState++
        binding = Binding(layoutInflater.inflate(R.layout.activity_xml_ttp, null))
        setContentView(binding.root)
        addPanels(bundle, extra = mapOf(R.id.fragment_side_panel to { JalvoTroFragmentV2() }))
        lifecycleScope.launch { repeatOnStartedCollect(this@XmlTTPActivityA16) }
    }

    override fun onLayoutReady() {
        Logger.i("XmlTTPActivityA16", "layout ready")
    }

    override fun onStop() {
        super.onStop()
        if (isFinishing || isChangingConfigurations) staticState--
    }

    companion object {
        /** How many of these timetable screens are open. */
        @JvmField
        var staticState = 0
    }
}
