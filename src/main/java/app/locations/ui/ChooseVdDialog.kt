/*
 * Shows the documentation for one train in a dialog and passes the document the user picks to the
 * hosting activity as an Intent. onViewCreated reads the transport id from the arguments and asks
 * the repository to load its documentation. Three observers set up in onCreateView then drive the
 * progress bar, the error header and the list. The list adapter calls back into openVvActivity or
 * openDocumentationInApp. Each of these builds an Intent from the dialog arguments, hands it to
 * the IntentHandler host and dismisses the dialog. The host activity must implement IntentHandler,
 * or attaching fails.
 */
package app.locations.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ChooseVdBinding
import app.dialog.setDialogWidthPercent
import app.filedownload.OpenZobIntentData
import app.search.VdAdapter
import app.search.VdCallback
import app.station.IntentHandler
import app.filedownload.ZobIntentFactory
import androidx.fragment.app.DialogFragment as P
import app.search.TrainDoc as VD
import cz.melterel.etd.model.network.response2.Brake
import cz.melterel.etd.model.network.response2.TrainStatementItems
import cz.melterel.etd.vv.VVActivity
import cz.melterel.etd.xmlttp.dialogs.DialogChooseVdViewModel

/**
 * Class for Download VD
 */

class ChooseVdDialog: P(), VdCallback {

    /**
     * Holds a value only between onCreateView and onDestroyView; reading binding outside that
     * window throws a NullPointerException.
     */
    private var _binding: ChooseVdBinding? = null
    private val binding get() = _binding!!
    /**
     * Created on the first list delivery in showVdList, which checks isInitialized to decide
     * between creating and updating.
     */
    private lateinit var vdAdapter: VdAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager


    /**
     * Scoped to the activity, so the repository and its uiState are shared with the activity and
     * outlive a recreated dialog.
     */
    val viewModel: DialogChooseVdViewModel by viewModels({requireActivity()})

    /**
     * Set in onAttach and cleared in onDetach, so a handleIntent call after detaching is skipped.
     */
    private var callback: IntentHandler? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Any host that is not an IntentHandler makes attaching throw IllegalStateException.
        if (context is IntentHandler)
            callback = context
        else
            throw IllegalStateException("$context must implement VDDialogCallback")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ChooseVdBinding.inflate(inflater,container, false)
        binding.content.title.text = " Dokumentace pro vlak"
        binding.content.divider.visibility = View.GONE


        // Drops the window title and makes the window background transparent, so only the inflated
        // layout is visible.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Observers use viewLifecycleOwner, so they stop at onDestroyView, before the binding is
        // cleared.
        viewModel.repository.uiState.documentationError.observe(viewLifecycleOwner) {
            setDocumentationError(it.message, it.modify)
        }
        viewModel.repository.uiState.downloading.observe(viewLifecycleOwner) {
            setLoading(it)
        }
        // The downloaded documentation: brake records without the driver's acknowledgement show
        // as not valid.
        viewModel.repository.uiState.documentation.observe(viewLifecycleOwner) { documentation ->
            val docs = viewModel.docsController.mergeBrakeAndStatementItems(
                TrainStatementItems(documentation.statements),
                Brake(0, null, null, null, documentation.brakeItems),
                false
            )
            // Documents without a docId are skipped and keep the validity the merge gave them.
            docs.forEach { doc ->
                val docId = doc.docId ?: return@forEach
                if (docId.id !in documentation.acknowledgedZobIds) doc.valid = false
            }
            // The list from this observer is always shown with isReplaced false.
            showVdList(docs, false)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The open methods read the same argument key again; when it is null nothing is loaded,
        // and the open button does nothing.
        val transportId = arguments?.getString("trainTransportId")
        if (transportId != null)
            viewModel.repository.loadDocumentation(transportId, true)


        // Pressing the button requests the documentation again for the same transport id.
        binding.content.openButton.setOnClickListener(
            VdOpenClickListener(
                transportId = transportId,
                fragment = this
            )
        )

    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, so the dialog width is restored after the window is recreated.
        setDialogWidthPercent(80)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    /**
     * Called by the adapter for a chosen document. Missing trainVia, trainDest or trainTransportId
     * arguments become empty strings, and open_from_zob is always false. The host launches the
     * Intent, then the dialog closes.
     */
    override fun openVvActivity(
        zobId: Long,
        transportId: String?,
        vvId: Long,
        isInvalidated: Boolean
    ) {
        val context = requireContext()
        val startStation = arguments?.getString("trainVia") ?: ""
        val endStation = arguments?.getString("trainDest") ?: ""
        val trainTransportId = arguments?.getString("trainTransportId") ?: ""

        val intent = Intent(context, VVActivity::class.java).apply {
            putExtra("zob_id", zobId)
            putExtra("vv_id", vvId)
            putExtra("invalidated", isInvalidated)
            putExtra("open_from_zob", false)
            putExtra("start_station", startStation)
            putExtra("end_station", endStation)
            putExtra("tr_ident", trainTransportId)
        }
        callback?.handleIntent(intent)
        dialog?.dismiss()
    }

    /**
     * Builds the Intent from the same three arguments as openVvActivity, but through
     * ZobIntentFactory with archive always false; the host handles it and the dialog closes.
     */
    override fun openDocumentationInApp(
        zobId: Long,
        vvId: Long,
        isInvalidated: Boolean,
        isReplaced: Boolean,
        trainIdent: String?
    ) {
        val context = requireContext()
        val startStation = arguments?.getString("trainVia") ?: ""
        val endStation = arguments?.getString("trainDest") ?: ""
        val trainTransportId = arguments?.getString("trainTransportId") ?: ""
        val archive = false
        val openZobIntentData = OpenZobIntentData(zobId, vvId, isInvalidated, isReplaced, startStation, endStation, trainTransportId)
        val pendingIntent = ZobIntentFactory.createIntent(context, openZobIntentData, archive)
        callback?.handleIntent(pendingIntent)
        dialog?.dismiss()
    }

    /**
     * While loading, the title is INVISIBLE, so it keeps its space, and the progress bar shows;
     * afterwards the title returns and the progress bar is GONE.
     */
    fun setLoading(loading: Boolean){

        if (loading){
            binding.content.title.visibility = View.INVISIBLE
        }
        else{
            binding.content.title.visibility = View.VISIBLE
        }
        val visibility = if (loading){
            View.VISIBLE
        } else{
            View.GONE
        }
        binding.content.downloadingProgress.visibility = visibility
    }



    /**
     * The first call creates the adapter and layout manager and attaches them. Later calls replace
     * the items and redraw the whole list. Only later calls toggle the recycler's visibility,
     * hiding it when the list is empty.
     */
    fun showVdList(vdList: List<VD>, isReplaced: Boolean){
        if (!::vdAdapter.isInitialized){
            vdAdapter = VdAdapter(vdList,this, isReplaced)
            linearLayoutManager = LinearLayoutManager(binding.root.context)
            binding.vdRecycler.layoutManager = linearLayoutManager
            binding.vdRecycler.adapter = vdAdapter
        }
        else{
            if (vdList.isEmpty())
                binding.vdRecycler.visibility = View.GONE
            else
                binding.vdRecycler.visibility = View.VISIBLE
            vdAdapter.isReplaced = isReplaced
            vdAdapter.items = vdList
            vdAdapter.notifyDataSetChanged()
        }

    }


    /**
     * The text is always set; show only decides the visibility. For example, show=false hides the
     * header and makes the progress bar visible, and show=true shows the header and hides the
     * progress bar.
     */
    fun setDocumentationError(error: String, show: Boolean){
        with(binding.content){
            if (show){
                errorHeader.visibility = View.VISIBLE
            }else{
                errorHeader.visibility = View.GONE
            }
            errorHeader.text = error
            downloadingProgress.visibility = if (show) View.GONE else View.VISIBLE
        }
    }
}
