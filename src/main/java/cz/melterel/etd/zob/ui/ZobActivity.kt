/*
 * Shows one ZOB acquaintance and collects the user's acknowledgement of it. onCreate reads the
 * intent extras, hands them to ZobActivityViewModel, and starts the fetch. It then observes the
 * view model's LiveData to bind the content, reveal retry buttons on failure, and show errors.
 * Leaving goes either through the back-press confirmation dialog or straight out through
 * exitActivity. The VV buttons either return to VVActivity or start it, depending on how this
 * screen was opened. Every finish reports result code 2 with isBack set.
 */
package cz.melterel.etd.zob.ui

import acquaintance.ZobAcquaintance
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import base.BaseActivity
import privelor.PriveLorDialog
import privelor.PriveLorListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.vv.VVActivity
import cz.melterel.etd.zob.ZobActivityViewModel
import databinding.ActivityZobBinding
import app.filedownload.OpenVVIntentData as OpenVvIntentData
import app.search.ScreenSize
import app.spo.ui.SwitchedCallback
import app.renveza.ui.ClickActionListener
import utils.getDeviceSizeClass

class ZobActivity : BaseActivity(), PriveLorListener {

    companion object {
        @JvmField
        val INITIAL_VALUE = 0

        /** The acknowledge row's button (SwitchedCallback kind 10): the acknowledgement stored and sent, and the screen left. */
        @JvmStatic
        fun acknowledgeAndExit(activity: ZobActivity) {
            // The save runs before the submit. Both launch into the view model's own scope, so
            // leaving the screen right after does not stop them.
            activity.viewModel.saveAcknowledgment()
            activity.viewModel.submitAcknowledgment()
            // exitActivity skips the confirmation dialog in onBackPressed.
            activity.exitActivity()
        }
    }

    val viewModel: ZobActivityViewModel by viewModels()
    lateinit var binding: ActivityZobBinding
    /**
     * Copied from the "invalidated" extra. When true, the back dialog is skipped and the download
     * button is not shown.
     */
    var invalidated: Boolean = false
    /**
     * While true, back press leaves without the dialog. It is reset after each plain exit.
     */
    var confirmationShown = false
    var pendingRequest: PriveLorDialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("ZobActivity", "onCreate: ")
        binding = ActivityZobBinding.inflate(layoutInflater, this).also { setContentView(it.root) }
        // The display stays on while this screen is in front.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // This button becomes visible only after a failed acknowledgement, and pressing it retries
        // the submission.
        binding.btnAcq.setOnClickListener { viewModel.submitAcknowledgment() }
        // Calling super skips this class's confirmation dialog.
        binding.btnCloseWithouAcq.setOnClickListener { super.onBackPressed() }
        val openFromVv = intent.getBooleanExtra("open_from_vv", false)
        val vvId = intent.getLongExtra("vv_id", 0)
        // With vv_id missing or 0 there is no VV to open, so the button is hidden.
        binding.btnOpenVV.isVisible = vvId != 0L
        binding.btnOpenVV.setOnClickListener {
            // When this screen was opened from VV, going back returns there instead of stacking a
            // second VVActivity.
            if (openFromVv) {
                super.onBackPressed()
            } else {
                openVvActivity()
            }
        }
        binding.btnVizVv.setOnClickListener {
            if (openFromVv) {
                super.onBackPressed()
            } else {
                openVvActivity()
            }
        }
        // The brake-force calculator (ClickActionListener's last branch)
        binding.btnPriveLor.setOnClickListener(ClickActionListener(5, this))
        binding.btnAcq.isVisible = false
        binding.btnCloseWithouAcq.isVisible = false
        // Returning false leaves the touch unconsumed, so the view's other handlers still receive
        // it.
        binding.contentView.setOnTouchListener { view, _ ->
            view.isPressed = !view.isPressed
            false
        }
        viewModel.uiState.zobDataLive.observe(this) { pdfData ->
            if (pdfData != null) {
                bindState(pdfData)
                setRootVisible(true)
            }
            else Log.d("zobDataLive", "null")
        }

        viewModel.uiState.errorLive.observe(this) {
            binding.tvErrorMsg.text = it
        }
        viewModel.uiState.ackLive.observe(this) {
            runOnUiThread {
                // A failed acknowledgement brings back the retry and close buttons and re-enables
                // the VV buttons.
                if (it == false) {
                    binding.btnAcq.visibility = View.VISIBLE
                    binding.btnAcq.isEnabled = true
                    binding.btnCloseWithouAcq.visibility = View.VISIBLE
                    binding.btnVizVv.isEnabled = true
                    binding.btnVizVv.setBackgroundResource(R.drawable.zob_btn)
                    binding.btnOpenVV.isEnabled = true
                    binding.btnOpenVV.setBackgroundResource(R.drawable.zob_btn)
                    Toast.makeText(this, "Nepodařilo se zaslat potvrzení", Toast.LENGTH_SHORT).show()
                }
            }
        }
        viewModel.uiState.fetchLive.observe(this) {
            runOnUiThread {
                // A null fetch means the download failed, so the content is hidden.
                if (it == null) {
                    Toast.makeText(this, "Nepodařilo se stáhnout zprávu o brzdění", Toast.LENGTH_SHORT).show()
                    binding.contentView.visibility = View.INVISIBLE
                }
            }

        }
        viewModel.uiState.quittanceLive.observe(this) {
            if (it != null && !invalidated) displayDownloadButton()
        }


        val vvIdLong = intent.getLongExtra("vv_id",0)
        val zobId = intent.getLongExtra("zob_id",0)
        val startStation = intent.getStringExtra("start_station")
        val endStation = intent.getStringExtra("end_station")
        val invalidatedBol = intent.getBooleanExtra("invalidated", false)
        val replaced = intent.getBooleanExtra("replaced", false)
        val trIdent = intent.getStringExtra("tr_ident")
        Log.d("replaced", "replaced - $replaced")
        // Replaced ZOBs show the label, but only invalidatedBol is kept in invalidated. A replaced
        // ZOB therefore still asks for confirmation on back.
        val invalidatedView = invalidatedBol || replaced
        binding.tvInvalidated.visibility = if (invalidatedView) View.VISIBLE else View.GONE

        // Missing station and train extras become empty strings.
        viewModel.zobData = OpenVvIntentData(zobId, vvIdLong, invalidatedBol, replaced, startStation ?: "", endStation ?: "", trIdent ?: "")
        this.invalidated = invalidatedBol
        binding.tvStartStation.text = startStation
        binding.tvEndStation.text = endStation

        // With no zob_id the fetch is skipped, so the view model's zobId stays 0 and acknowledging
        // sends nothing.
        if (zobId == 0L) {
            binding.tvErrorMsg.text = "Nepodařilo se načíst zprávu o brzděnce"
            binding.tvErrorMsg.visibility = View.VISIBLE
            binding.contentLayout.root.visibility = View.GONE
        } else {
            viewModel.fetchZobData(zobId)
        }

        // Only devices of the NORMAL size class are forced into landscape.
        if (getDeviceSizeClass(this) == ScreenSize.NORMAL) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        binding.footerLayout.closeButton.setOnClickListener { exitActivity() }
        binding.footerLayout.acknowledgeRow.acknowledgeButton.setOnClickListener { SwitchedCallback(10, this).invoke() }
    }

    /**
     * Every exit path ends here, so the caller always gets result code 2 with isBack true.
     */
    override fun finish() {
        val returnIntent = Intent()
        returnIntent.putExtra("isBack", true)
        setResult(2, returnIntent)
        super.finish()
    }

    /**
     * A ZOB with empty or null info text shows only the close row. Otherwise the acknowledge row
     * replaces it.
     */
    fun bindState(uiState: ZobAcquaintance) {
        if (uiState.info.text.isNullOrEmpty()) {
            binding.footerLayout.acknowledgeRow.root.visibility = View.GONE
            binding.footerLayout.closeRow.root.visibility = View.VISIBLE
        } else {
            binding.footerLayout.acknowledgeRow.root.visibility = View.VISIBLE
            binding.footerLayout.closeRow.root.visibility = View.GONE
        }
        binding.zobAcquaintance = uiState
    }

    private fun displayDownloadButton() {
        // It acts only while btnOpenVV is GONE, so repeated quittance emissions do not redo the
        // setup.
        if (binding.btnOpenVV.visibility == View.GONE) {
            binding.btnCloseWithouAcq.visibility = View.GONE
            binding.btnOpenVV.visibility = View.VISIBLE
            binding.btnVizVv.visibility = View.VISIBLE
            binding.btnVizVv.setBackgroundResource(R.drawable.zob_btn)
            binding.btnVizVv.isEnabled = true
            // Setting the width to the height makes the button square. This waits until the
            // button has been laid out, so the height is known.
            binding.btnVizVv.doOnLayout { view ->
                val config = view.height
                view.layoutParams.width = config
                view.requestLayout()
            }
        }
    }

    private fun exitActivity() {
        super.onBackPressed()
    }

    override fun onBackPressed() {
        // For example, with an acknowledgement still needed and a ZOB that is not invalidated, the
        // dialog opens. "Ano" saves, submits and leaves, while "NE" leaves without acknowledging.
        if (viewModel.needsAcknowledgment && !invalidated && !confirmationShown) {
            val builder = MaterialAlertDialogBuilder(this)
                .setMessage("Potvrzuji seznámení se zprávou o brzdění")
                .setPositiveButton("Ano") { _, _ ->
                    viewModel.saveAcknowledgment()
                    viewModel.submitAcknowledgment()
                    super.onBackPressed()
                }
                .setNegativeButton("NE") { _, _ ->
                    super.onBackPressed()
                }
            builder.create().show()

        } else {
            super.onBackPressed()
            confirmationShown = false
        }
    }





    override fun onDestroy() {
        super.onDestroy()
        Log.d("onDestroy", "Zob activity destroyed")
    }

    /**
     * This does nothing when zobData is null. open_from_zob lets VVActivity return here instead of
     * starting another ZobActivity.
     */
    fun openVvActivity() {
        val data = viewModel.zobData ?: return
        val intent = Intent(this, VVActivity::class.java)
        intent.putExtra("zob_id", data.zobId)
        intent.putExtra("vv_id", data.vvId)
        intent.putExtra("invalidated", data.invalidated)
        intent.putExtra("open_from_zob", true)
        intent.putExtra("start_station", data.startDestination)
        intent.putExtra("end_station", data.endDestination)
        intent.putExtra("tr_ident", data.trIdent)
        startActivity(intent)
    }

    private fun setRootVisible(visible: Boolean) {
        binding.contentLayout.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

}
