/*
 * Shows PDF content for a set of records. A scrolling row of record buttons picks either one
 * record id or the combined value "Vše". The area below shows either that record's base64 PDF in a
 * PDFView or, for "Vše", every record's PDF through pdfFilesView, which asks for a file through a
 * dialog when there are several. A page change reported by the viewer sets a flag, and once it is
 * set the acquaintance tile becomes selectable. That tile turns into a check mark when every item
 * of the chosen records is acquainted. PdfComposables wraps three of these composables in restart
 * groups and registers invoker objects as their recompose scopes.
 */
package app.spo.data

import acquaintance.AcquaintanceHandler
import android.content.Context
import android.util.Base64
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.github.barteksc.pdfviewer.PDFView
import cz.melterel.etd.evmerio.test.R
import app.errors.ui.ErrorReportScreens
import metadata.MetaHolder
import java.time.LocalDate
import app.main.compose.ComposableContentLambda
import renveza.MultiActionInvoker
import renveza.PdfListInvoker

/**
 * Paints the painter through the paint modifier on a Layout that has no children, clipped to its
 * bounds. Its size comes only from the incoming constraints, because the measure policy reports
 * the minimum width and height. For example, with fillMaxSize on a 400 by 800 px parent, min
 * equals max and the page gets 400 by 800, while unconstrained minimums of 0 give an empty box.
 */
@Composable
fun drawPdfPage(
    drawable: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null
) {
    // A null description adds no semantics at all, instead of a node with empty text.
    val semantics = if (contentDescription != null) {
        Modifier.semantics { this.contentDescription = contentDescription }
    } else {
        Modifier
    }
    // Vrstva bez potomků, obsah kreslí pouze modifikátor paint
    Layout(
        modifier = modifier
            .then(semantics)
            .clipToBounds()
            .paint(
                drawable,
                alignment = alignment,
                contentScale = contentScale,
                alpha = alpha,
                colorFilter = colorFilter
            ),
        measurePolicy = MeasurePolicy { _, constraints ->
            layout(constraints.minWidth, constraints.minHeight) {}
        }
    )
}

/**
 * Wraps the whole bitmap, from offset zero to its full width and height, in a BitmapPainter with
 * low filter quality, and passes it to drawPdfPage centred.
 */
@Composable
fun drawPdfBitmapPage(
    image: ImageBitmap,
    contentDescription: String?,
    modifier: Modifier,
    contentScale: ContentScale = ContentScale.Fit
) {
    // Keyed on image, so the painter is rebuilt only when a different bitmap arrives and not on
    // every recomposition.
    val imageBitmap = remember(image) {
        BitmapPainter(image, IntOffset.Zero, IntSize(image.width, image.height), FilterQuality.Low)
    }

    drawPdfPage(
        drawable = imageBitmap,
        contentDescription = contentDescription,
        modifier = modifier,
        alignment = Alignment.Center,
        contentScale = contentScale
    )
}


/**
 * One text button per record in a horizontally scrolling row. Tapping a button reports its record
 * id, and the button whose id equals selectedId is drawn bold.
 */
@Composable
fun recordSelectionList(items: List<MetaHolder>, selectedId: String, isSpo: Boolean, onSelectionChange: (String) -> Unit) {

    val listState = rememberLazyListState()
    // derivedStateOf makes this recompose only when the boolean flips, not on every change of
    // scroll offset.
    val canScrollBackward by remember {
        derivedStateOf { listState.canScrollBackward }
    }
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Box(modifier = Modifier.weight(1f)) {
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                state = listState,
                verticalAlignment = Alignment.CenterVertically
            ) {
                items(items) { holder ->
                    TextButton(onClick = { onSelectionChange(holder.record.id) }) {
                        Text(
                            text = holder.record.id,
                            fontWeight = if (holder.record.id == selectedId) FontWeight.Bold else FontWeight.Normal
                        )
                    }
                }
            }

            val isDarkMode = ErrorReportScreens.isDarkTheme()
            // The fade is drawn only after the row has scrolled away from its start. It is a 30 by
            // 48 dp box that goes from transparent to half-alpha red in the dark theme, or to
            // half-alpha dark grey otherwise.
            if (canScrollBackward) {
                val g = if (isDarkMode) {
                    listOf(Color.Transparent, Color.Red.copy(alpha = 0.5f))
                } else listOf(Color.Transparent, Color.DarkGray.copy(alpha = 0.5f))
                // Přechod na pravém okraji řádku
                Box(
                    modifier = Modifier
                        .width(30.dp)
                        .height(48.dp)
                        .align(Alignment.CenterEnd)
                        .background(Brush.horizontalGradient(g))
                )
            }
        }
    }
}


/**
 * The same scrolling record row as recordSelectionList, but each label comes from lineNames at the
 * same index and falls back to the record id when lineNames is shorter. For example, three items
 * with two names show name 1, name 2 and then the third record's id. Selection and bold state
 * still go by record id.
 */
@Composable
fun showPdfSelectionDialog(
    items: List<MetaHolder>,
    lineNames: List<String>,
    selectedId: String,
    dateSelected: LocalDate?,
    isSpo: Boolean,
    showSelectionTitle: Boolean,
    onSelectDate: (LocalDate) -> Unit,
    onSelectionChange: (String) -> Unit
) {
    val listState = rememberLazyListState()
    val canScrollBackward by remember {
        derivedStateOf { listState.canScrollBackward }
    }
    // Runs on every composition and logs the item count and the comma-joined record ids.
    android.util.Log.d("PDFSelectionDialog","items: ${items.size} linenames: ${items.joinToString { it.record.id }}")
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(modifier=Modifier.weight(1f)) {
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                state = listState,
                verticalAlignment = Alignment.CenterVertically
            ) {
                itemsIndexed(items) { index, holder ->
                    TextButton(onClick = { onSelectionChange(holder.record.id) }) {
                        Text(
                            text = lineNames.getOrNull(index) ?: holder.record.id,
                            fontWeight = if (holder.record.id == selectedId) FontWeight.Bold else FontWeight.Normal
                        )
                    }
                }
            }

            val isDarkMode = ErrorReportScreens.isDarkTheme()
            if (canScrollBackward) {
                val selectionColor =
                    if (isDarkMode) listOf(Color.Transparent, Color.Red.copy(alpha = 0.5f)) else listOf(Color.Transparent, Color.DarkGray.copy(alpha = 0.5f))
                // Přechod na pravém okraji řádku
                Box(
                    modifier = Modifier
                        .width(30.dp)
                        .height(48.dp)
                        .align(Alignment.CenterEnd)
                        .background(Brush.horizontalGradient(selectionColor))
                )
            }
        }
    }
}


/**
 * Hosts a PDFView whose update block decodes contentPDF from base64 and loads it with night mode
 * taken from shared preferences. Every tap calls isInteraction, and every page change forwards the
 * page number to onPageChange.
 */
@Composable
fun pdfContentView(
    contentPDF: String,
    isInteraction: () -> Boolean,
    onPageChange: (Int) -> Unit = {}
) {

    val context = LocalContext.current
    // Read synchronously on each composition, so a change to the stored flag applies only when
    // this composable recomposes.
    val isDarkModeStatus = context.getSharedPreferences("shared_pref_2", Context.MODE_PRIVATE)
        .getBoolean("night_mode_status", false)
    Log.d(
        "PdfScreenFromFileContent",
        "contentPDF: ${contentPDF.length} - ${isDarkModeStatus}"
    )

    // The factory creates the view once, while update runs after it and again whenever state read
    // inside update changes. Each run decodes and reloads the whole document into the same view.
    AndroidView(
        factory = { viewContext -> PDFView(viewContext, null) },
        modifier = Modifier.fillMaxSize().clipToBounds(),
        update = { pdfView ->
            pdfView.fromBytes(Base64.decode(contentPDF, Base64.DEFAULT))
                .nightMode(isDarkModeStatus)
                .onTap { isInteraction() }
                .onPageChange { page, _ -> onPageChange(page) }
                .load()
        }
    )
}

/**
 * A single file goes straight to the viewer with its page changes forwarded. With several files,
 * the selectedPdf state shows a spinner while it is null and the viewer once it holds a file's
 * content.
 */
@Composable
fun pdfFilesView(
    pdfFiles: ArrayList<String>,
    isInteraction: () -> Boolean,
    onSelectionChange: (Int) -> Unit
) {
    // The early return means the remembered state and the effect below are never created in the
    // one-file case.
    if (pdfFiles.size == 1) {
        pdfContentView(
            contentPDF = pdfFiles.first(),
            isInteraction = isInteraction,
            onPageChange = { onSelectionChange(it) }
        )
        return
    }

    val context = LocalContext.current
    var selectedPdf by remember { mutableStateOf<String?>(null) }

    // Keyed on the list, so the effect restarts when a different list instance is passed. With
    // more than one file and nothing chosen yet, it opens a single-choice dialog titled with the
    // prompt.
    LaunchedEffect(pdfFiles) {
        if (pdfFiles.size > 1) {
            if(selectedPdf==null) {
                // Every file is offered in the dialog, under its number, as the entries hold the
                // files' content.
                val labels = pdfFiles.indices.map { "Soubor ${it + 1}" }
                SDialog.singleChoiceItems(
                    context, "Vyberte soubor k otevření",
                    labels
                ) { i ->
                    android.util.Log.d("PDFView", "selecting pdf: $i")
                    // The callback receives the chosen label, and that label's position in labels
                    // is the file's index. For example, "Soubor 2" maps to pdfFiles[1].
                    selectedPdf = pdfFiles[labels.indexOf(i)]
                }
            }
        }
        selectedPdf= pdfFiles.first()
    }
    // While no file is held, a centred progress indicator fills the space.
    if(selectedPdf==null){
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    }else selectedPdf?.let {
        pdfContentView(
            contentPDF = it,
            isInteraction = isInteraction,
            onPageChange = onSelectionChange
        )
    }
}


/**
 * Keeps the selected record id across configuration changes, starting at "Vše", plus two flags.
 * content becomes true when the viewer reports a page change, and contentRead copies it through an
 * effect. Either flag makes the confirmation tile selectable.
 */
@Composable
fun pdfActivityScreen(
    pdfFiles: List<MetaHolder>,
    isInteraction: () -> Boolean = { false },
    acquaintanceHandler: AcquaintanceHandler,
) {
    // Composes nothing while SectionActionLambda.IN_ACTIVITY is null, and nothing for an empty
    // record list.
    SectionActionLambda.IN_ACTIVITY ?: return

    if (pdfFiles.isEmpty()) return

    var selectedId by rememberSaveable { mutableStateOf("Vše") }
    var content by remember { mutableStateOf(false) }
    var contentRead by remember { mutableStateOf(false) }

    // Keyed on content, so it reruns only when that flag changes. Once contentRead is true,
    // nothing here sets it back.
    LaunchedEffect(content) {
        if (content) {
            contentRead = true
        }
    }

    android.util.Log.i("SPOPDFActivityScreen2", "selectedId: ${selectedId}")

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        recordSelectionList(
            items = pdfFiles,
            selectedId = selectedId,
            isSpo = true,
            onSelectionChange = {selectedId=it}
        )

        Column(modifier = Modifier.weight(1f)) {
            // A single id shows only the first record with that id, and nothing when no record
            // matches or its text is null. "Vše" passes every record's text to pdfFilesView in
            // list order.
            if (selectedId != "Vše") {
                pdfFiles.firstOrNull { it.record.id == selectedId }?.text?.let {
                    app.ui.pdfContentView(it, isInteraction, { _: Int -> content = true }, androidx.compose.runtime.currentComposer, 0, 0)
                }
            } else PdfComposables.pdfFilesView(
                ArrayList(pdfFiles.map { it.text }),
                isInteraction,
                { content = true },
                currentComposer,
                0
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            PdfComposables.acquaintanceSection(
                content || contentRead,
                selectedId,
                pdfFiles,
                acquaintanceHandler::confirmAcquaintance,
                currentComposer,
                0
            )
        }
    }

}


/**
 * For a single id, finds the first matching record and shows a check mark when all its items are
 * acquainted, or else a confirm tile for that id. A missing record shows nothing. For "Vše", the
 * same test runs across the items of all records.
 */
@Composable
fun acquaintanceSection(
    showButton: Boolean,
    selectedId: String,
    records: List<MetaHolder>,
    acquaintanceHandler: AcquaintanceHandler,
) {
    // Saveable, so once the repeat confirmation is sent, its tile stays hidden across
    // configuration changes.
    var reconfirmed by rememberSaveable { mutableStateOf(false) }

    if (selectedId != "Vše") {
        val record = records.firstOrNull { it.record.id == selectedId }
        if (record != null) {
            val items = record.items
            // A null items list shows the confirm tile. An empty list counts as fully acquainted,
            // because all on an empty list is true.
            if (items != null && items.all { it.acquainted }) {
                Row {
                    Icon(
                        imageVector = Icons.Filled.Check,
                        contentDescription = "",
                        tint = colorResource(R.color.colorGreenDark)
                    )
                    Text(
                        text = "Seznámeno",
                        color = colorResource(R.color.textcolor),
                        fontSize = 24.sp
                    )
                }
            } else ActionTile(
                label = "Potvrdit seznámení - ${record.record.id}",
                isSelectable = showButton,
                onClick = { acquaintanceHandler.confirmAcquaintance(selectedId) }
            )
        }
    } else {
        // Records with null items add nothing. If no record has items, the flattened list is
        // empty, all returns true and the check mark shows.
        val acquainted = records.flatMap { (it.items ?: emptyList()) }
            .all { it.acquainted }

        if (!acquainted)
            ActionTile(
                label = "Potvrdit seznámení",
                isSelectable = showButton,
                onClick = { acquaintanceHandler.confirmAcquaintance(selectedId) }
            )
        else Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                imageVector = Icons.Filled.Check,
                contentDescription = "",
                tint = colorResource(R.color.colorGreenDark)
            )
            Text(
                text = "Seznámeno",
                color = colorResource(R.color.textcolor),
                fontSize = 24.sp
            )
            // The repeat confirmation passes selectedId, which is "Vše" in this branch, straight
            // to the handler and then hides its own tile.
            if (!reconfirmed) {
                ActionTile(
                    label = "Znovu potvrdit seznámení: ${selectedId}",
                    isSelectable = showButton,
                    onClick = {
                        acquaintanceHandler.confirmAcquaintance(selectedId)
                        reconfirmed = true
                    }
                )
            }
        }
    }
}

/** The PDF screen's composables as lowered code calls them; each restarts through its first-commit scope. */
object PdfComposables {
    /** pdfActivityScreen; restarts through MultiActionInvoker (kind 2). */
    @JvmStatic
    fun pdfActivityScreen(pdfFiles: List<*>, isInteraction: () -> Boolean, acquaintanceHandler: AcquaintanceHandler, composer: Composer, changed: Int) {
        // Opens a restart group under a fixed key; the endRestartGroup below closes it and must
        // run on every path so the groups stay balanced.
        val restartComposer = composer.startRestartGroup(-1311790600)
        // The list is filtered down to MetaHolder entries before the screen sees it, so elements
        // of any other type are dropped.
        composableLambdaInstance(-1311790599, true, @Composable {
            app.spo.data.pdfActivityScreen(pdfFiles.filterIsInstance<MetaHolder>(), isInteraction, acquaintanceHandler)
        }).invoke(restartComposer, 0)
        // endRestartGroup returns null when nothing in the group read state, and then no scope is
        // registered. Otherwise the invoker keeps the original arguments and the changed flags so
        // the group can run again.
        restartComposer.endRestartGroup()?.updateScope(MultiActionInvoker(pdfFiles, isInteraction, acquaintanceHandler, changed))
    }

    /** acquaintanceSection; restarts through PdfListInvoker (kind 1). */
    @JvmStatic
    fun acquaintanceSection(showButton: Boolean, selectedId: String, records: List<*>, onConfirm: (String) -> Unit, composer: Composer, changed: Int) {
        val restartComposer = composer.startRestartGroup(-1311790598)
        composableLambdaInstance(-1311790597, true, @Composable {
            // A new AcquaintanceHandler is built around onConfirm on each run, while the invoker
            // keeps only the raw callback.
            app.spo.data.acquaintanceSection(showButton, selectedId, records.filterIsInstance<MetaHolder>(), AcquaintanceHandler(onConfirm))
        }).invoke(restartComposer, 0)
        restartComposer.endRestartGroup()?.updateScope(PdfListInvoker(showButton, selectedId, records, onConfirm, changed))
    }

    /** pdfFilesView; restarts through app.main.compose.ComposableContentLambda (kind 3). */
    @JvmStatic
    fun pdfFilesView(pdfFiles: ArrayList<String>, isInteraction: () -> Boolean, onSelectionChange: (Int) -> Unit, composer: Composer, changed: Int) {
        val restartComposer = composer.startRestartGroup(-1311790596)
        composableLambdaInstance(-1311790595, true, @Composable {
            app.spo.data.pdfFilesView(pdfFiles, isInteraction, onSelectionChange)
        }).invoke(restartComposer, 0)
        // Unlike the other two invokers, ComposableContentLambda receives its kind as an explicit
        // last argument.
        restartComposer.endRestartGroup()?.updateScope(ComposableContentLambda(pdfFiles, isInteraction, onSelectionChange, changed, 3))
    }
}
