/*
 * Builds the search screen's binding from fragment_search, finding each top-level view and each
 * included part once, in declaration order. Every included part gets its own nested class that
 * searches only under that part's root, so an id such as btn_close needs to be unique only within
 * its include. setTrain is the one method that writes to a view: it fills the train summary from a
 * Train2. The searchFragment reference is kept for callers and is not read here.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.filedownload.Train2
import app.search.SearchFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import cz.melterel.etd.evmerio.test.R

/** Binding of fragment_search (the train search screen) and its included parts. */
class FragmentSearchBinding private constructor(val root: View) {
    /** Shown while offline once a search has failed (RowActionLambda kind 1). */
    val offlineBanner: View = root.findViewById(R.id.offline_banner)
    /**
     * A non-null property whose id is missing, or whose view is of a class other than the declared
     * one, makes the constructor throw.
     */
    val searchBar = SearchBarBinding(root.findViewById(R.id.search_bar))
    val trainDisplayField: EditText = root.findViewById(R.id.train_display_field)
    /** The search label: "Vyhledat" online, "Vyhledat (offline)" offline (SwitchedConsumer 1). */
    val searchLabel: TextView = root.findViewById(R.id.search_label)
    val searchActionPanel = SearchActionPanelBinding(root.findViewById(R.id.search_action_panel))
    val vVSearchBtn: Button = root.findViewById(R.id.v_v_search_btn)
    val clearSearchBtn: Button = root.findViewById(R.id.clear_search_btn)
    val sortIcon: ImageView = root.findViewById(R.id.sort_icon)
    val rvFavTrains: RecyclerView = root.findViewById(R.id.rv_fav_trains)
    val tvMessage: TextView = root.findViewById(R.id.tv_message)
    /**
     * Only the root of this include is wrapped; RootBinding is reused for the train-extra part as
     * well.
     */
    val progressLayout = RootBinding(root.findViewById(R.id.progress_layout))
    val rvFoundTrains: RecyclerView = root.findViewById(R.id.rv_found_trains)
    val layoutTrainInfo = TrainInfoBinding(root.findViewById(R.id.layout_train_info))
    val layoutTrainExtra = RootBinding(root.findViewById(R.id.layout_train_extra))
    val layoutFileButtons = FileButtonsBinding(root.findViewById(R.id.layout_file_buttons))
    val layoutRenveZa = RenveZaBinding(root.findViewById(R.id.layout_renve_za))
    val btnViewSpo: Button = root.findViewById(R.id.btn_view_spo)
    val spoPreviewBtn = SpoPreviewBinding(root.findViewById(R.id.spo_preview_btn))
    val actionButtons = ActionButtonsBinding(root.findViewById(R.id.action_buttons))
    val cardViewInfoIS = CardInfoBinding(root.findViewById(R.id.card_view_info_i_s))
    val screen = ScreenBinding(root.findViewById(R.id.screen))
    /**
     * Stored for callers only; nothing in this binding reads it.
     */
    var searchFragment: SearchFragment? = null

    /** The chosen train's line: its kind, number and route. */
    fun setTrain(train: Train2?) {
        // Joins type, number, via and destination with spaces and a dash, then trims only the
        // ends. For example, type Os, number 1234, via null and destination Praha give "Os 1234  –
        // Praha", with two inner spaces. A null train clears the text.
        layoutTrainInfo.tvTrainSummary.text = train?.let { "${it.type ?: ""} ${it.trainNumberString} ${it.via ?: ""} – ${it.destination ?: ""}".trim() } ?: ""
    }

    class RootBinding(val root: View)
    class SearchBarBinding(val root: View) { val searchEditText: EditText = root.findViewById(R.id.search_edit_text) }
    class SearchActionPanelBinding(val root: View) {
        val btnClearSearchFields: Button = root.findViewById(R.id.btn_clear_search_fields)
        val btnSendSearch: Button = root.findViewById(R.id.btn_send_search)
        val btnDeleteSearch: Button = root.findViewById(R.id.btn_delete_search)
    }
    /**
     * Typed LinearLayout, so the include's root must be of that class or the lookup throws.
     */
    class TrainInfoBinding(val root: LinearLayout) {
        val tvTrainSummary: TextView = root.findViewById(R.id.tv_train_summary)
        /** The train documents' download button and its progress (UiActionHandler kind 1). */
        val downloadLayout = DownloadLayoutBinding(root.findViewById(R.id.download_layout))
    }
    /**
     * Both views are typed as plain View, so a view of any class with these ids fits.
     */
    class DownloadLayoutBinding(val root: View) {
        val btnDownloadVd: View = root.findViewById(R.id.btn_download_vd)
        val pbDownloadingVd: View = root.findViewById(R.id.pb_downloading_vd)
    }
    class FileButtonsBinding(val root: View) {
        val fbOpenPdf: FloatingActionButton = root.findViewById(R.id.fb_open_pdf)
        val fbOpenXml: FloatingActionButton = root.findViewById(R.id.fb_open_xml)
    }
    class RenveZaBinding(val root: View) { val rvRenveZa: RecyclerView = root.findViewById(R.id.rv_renve_za) }
    class SpoPreviewBinding(val root: View) {
        val btnPreviewButton: Button = root.findViewById(R.id.btn_preview_button)
        val btnCancel: Button = root.findViewById(R.id.btn_cancel)
    }
    class ActionButtonsBinding(val root: View) {
        val showXmlBtn: Button = root.findViewById(R.id.show_xml_btn)
        val buyTicketButton: Button = root.findViewById(R.id.buy_ticket_button)
    }
    /**
     * Reaches btn_close through two levels: the card first, then its info_buttons include.
     */
    class CardInfoBinding(val root: View) { val infoButtons = InfoButtonsBinding(root.findViewById(R.id.info_buttons)) }
    class InfoButtonsBinding(val root: View) { val btnClose: Button = root.findViewById(R.id.btn_close) }
    class ScreenBinding(val root: View) { val container: FrameLayout = root.findViewById(R.id.container) }

    companion object {
        /**
         * With attachToParent true the inflater returns parent, which then becomes root and is
         * searched for every id.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentSearchBinding(inflater.inflate(R.layout.fragment_search, parent, attachToParent))
    }
}
