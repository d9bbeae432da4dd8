/*
 * Kind 0 opens selected SPO items in the PDF detail screen. Any other kind stores a chosen date
 * and forwards it to a callback.
 */
package app.spo.ui2

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.spo.items.SpoItemsActions
import app.spo.model.SpoItem
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.spo.domain.SPOMetaData
import cz.melterel.etd.spo.ui.SPOPDFDetailActivity
import java.io.Serializable
import java.time.LocalDate
import java.util.ArrayList
import java.util.LinkedHashSet

class SpoItemsFileOpener(val kind: Int, val payload: Serializable?, val receiver: Any?, val handler: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val list = payload as List<SpoItem>
                val context = receiver as Context
                val spoActions = handler as SpoItemsActions
                Logger.userInput("User clicked on  Otevřít SPO - PDF with files: " + list.joinToString(transform = FileNameTransform(0) as (SpoItem) -> CharSequence))
                // More than 20 items only shows a short toast; exactly 20 still opens.
                if (list.size > 20) {
                    Toast.makeText(context, "Lze otevřít maximálně 20 souborů", 0x0000).show()
                } else {
                    val intent = Intent(context, SPOPDFDetailActivity::class.java)
                    // Each item becomes metadata built from its id as a string, its name and its
                    // file path, in list order.
                    val arrayList: ArrayList<SPOMetaData> = ArrayList(list.size)
                    for (item in list) {
                        arrayList.add(SPOMetaData(item.id.toString(), item.name, item.filePath))
                    }
                    intent.putParcelableArrayListExtra("meta_data_list", ArrayList<SPOMetaData>(arrayList))
                    // The LinkedHashSet removes duplicate ids but keeps their first order, so ids
                    // 5, 3, 5 give "5", "3".
                    val linkedHashSet = LinkedHashSet<String>()
                    for (item2 in list) {
                        linkedHashSet.add(item2.id.toString())
                    }
                    intent.putStringArrayListExtra("tracks", ArrayList<String>(linkedHashSet))
                    context.startActivity(intent)
                    // Runs after the activity is started and receives a copy of the list.
                    spoActions.onOpenFiles.invoke(list.toList())
                }
            }
            else -> {
                val date = payload as LocalDate
                val selectedDate = handler as MutableState<LocalDate>
                // The state is updated before the callback runs, so the callback sees the new
                // date.
                selectedDate.value = date
                (receiver as (LocalDate) -> Any?).invoke(date)
            }
        }
    }
}
