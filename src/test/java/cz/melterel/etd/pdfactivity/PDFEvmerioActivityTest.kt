package cz.melterel.etd.pdfactivity

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.filedownload.ConnectivityMode
import cz.melterel.etd.AppModule
import cz.melterel.etd.EtdApp
import cz.melterel.etd.pdfactivity.evmerio.PDFEvmerioActivity
import org.junit.Assert.assertEquals
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PDFEvmerioActivityTest {

    @Ignore("The activity's view-model factory (Hilt's DefaultViewModelFactories) needs the activity component to be an ActivityEntryPoint (ViewModelMapComponent, the lead's DI): until then the screen closes with 'Chyba při otevírání PDF'")
    @Test
    fun aStoredTimetablePdfOpensUnderItsHeaderWithItsPageCount() {
        val app = RuntimeEnvironment.getApplication() as EtdApp
        val component = app.generatedComponent() as AppModule
        val pdf = javaClass.classLoader!!.getResourceAsStream("stubs/backend/files/SJR_1234.pdf")!!.readBytes()
        component.pdfStorageControllerProvider.get().savePdfToAppSpecificExternalStorage("SJR_1234.pdf", pdf)

        val intent = Intent(app, PDFEvmerioActivity::class.java)
            .putExtra("filename", "SJR_1234.pdf").putExtra("paIdent", "PA1234").putExtra("train_number", 1234)
            .putExtra("via", "Kolín").putExtra("destination", "Nymburk").putExtra("connectivity", ConnectivityMode.OFFLINE)
        val controller = Robolectric.buildActivity(PDFEvmerioActivity::class.java, intent)
        // The app's view-model factory is not built yet: the screen's view model is put in its store first.
        val viewModel = ViewModelProvider(controller.get().viewModelStore, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = PDFActivityViewModel(
                app, component.fileDaoProvider.get(), component.ietdRepositoryProvider.get(),
                component.lineNamesRepositoryProvider.get(), component.etcsRepositoryProvider.get(),
                component.pdfStorageControllerProvider.get(), component.zobQuittanceRepositoryProvider.get()
            ) as T
        })[PDFActivityViewModel::class.java]
        val activity = controller.setup().get()

        var tries = 0
        while (viewModel.dataReady.value != true && tries++ < 200) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(true, viewModel.isLocal)
        val pages = activity.binding.pdfView.pageCount
        assertEquals(true, pages > 0)
        assertEquals("1 / $pages", viewModel.pageInfo.value)
    }
}
