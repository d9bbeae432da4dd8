package cz.melterel.etd.vv

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelLazy
import app.ui2.VVActivityClickListener
import base.BaseActivity
import cz.melterel.etd.evmerio.test.R

/**
 * The VV (train statement) of a ZOB: loads it by vv_id and shows it. "ZOB" opens the ZOB, or goes
 * back to it when this screen was opened from there (open_from_zob).
 */
class VVActivity : BaseActivity() {
    val viewModelLazy = ViewModelLazy(VVActivityViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })
    lateinit var uiController: UiController

    /** The start and end stations, which the ZOB opened from here shows in its header. */
    var zobId = ""
    var zobTitle = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vv)
        uiController = UiController(findViewById(R.id.vv_progress))
        val zob = intent.getLongExtra("zob_id", 0)
        val vvId = intent.getLongExtra("vv_id", 0)
        val invalidated = intent.getBooleanExtra("invalidated", false)
        val openFromZob = intent.getBooleanExtra("open_from_zob", false)
        zobId = intent.getStringExtra("start_station") ?: ""
        zobTitle = intent.getStringExtra("end_station") ?: ""
        findViewById<TextView>(R.id.vv_title).text = "VV $vvId: $zobId - $zobTitle"
        findViewById<View>(R.id.vv_invalidated).visibility = if (invalidated) View.VISIBLE else View.GONE
        findViewById<Button>(R.id.vv_back).setOnClickListener(VVActivityClickListener(true, this, zob, vvId, invalidated, false))
        findViewById<Button>(R.id.vv_open_zob).setOnClickListener(VVActivityClickListener(openFromZob, this, zob, vvId, invalidated, false))

        val viewModel = viewModelLazy.value
        val statementView = findViewById<TextView>(R.id.vv_statement)
        viewModel.state.isLoading.observe(this) { uiController.setLoading(it) }
        viewModel.state.statement.observe(this) { item ->
            statementView.text = if (item == null) "Nepodařilo se stáhnout VV" else
                listOfNotNull(item.locationName, item.writeDate, item.content?.VlTr, item.content?.VlRoute).joinToString("\n")
        }
        if (savedInstanceState == null || viewModel.state.isLoading.value == null) viewModel.load(vvId)
    }

    /** Shows the progress while the VV loads. */
    class UiController(private val progress: ProgressBar) {
        fun setLoading(loading: Boolean) {
            progress.visibility = if (loading) View.VISIBLE else View.GONE
        }
    }
}
