/*
 * Saves bytes under file names in app-specific external storage through PdfStorageController,
 * reads them back, and checks how names are listed. Two saves of the same name leave the later
 * bytes. getSavedPdf lists only the .pdf name. A missing or empty name gives null or false.
 */
package cz.melterel.etd.model

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PdfStorageControllerTest {

    private val controller = PdfStorageController(RuntimeEnvironment.getApplication())

    @Test
    fun savedPdfIsReadBackAndListedAlone() {
        val pdf = "%PDF-1.4 jízdní řád".toByteArray()
        controller.savePdfToAppSpecificExternalStorage("1234.pdf", pdf)
        controller.savePdfToAppSpecificExternalStorage("1234.xml", "<xml/>".toByteArray())
        // pdf + 1 appends one byte, so reading back the longer array shows that the second save
        // replaced the first.
        controller.savePdfToAppSpecificExternalStorage("1234.pdf", pdf + 1)

        assertArrayEquals(pdf + 1, controller.getFileByName("1234.pdf"))
        assertEquals(listOf("1234.pdf"), controller.getSavedPdf())
        assertTrue(controller.fileExists("1234.xml"))
    }

    @Test
    fun missingOrEmptyNamesGiveNothing() {
        assertNull(controller.getFileByName("none.pdf"))
        assertNull(controller.getFileByName(""))
        assertFalse(controller.fileExists(""))
        // No saved PDF names are expected when nothing was saved by this test.
        assertEquals(emptyList<String>(), controller.getSavedPdfFilesNames())
    }
}
