/*
 * Round-trips a large timetable XML through the repository's chunked save and read. The file is
 * saved, read back by its file name, compared whole with its flags and train identity, and then
 * deleted by the id the database gave it. The XML is long and contains non-ASCII characters, so
 * any piece lost or damaged while splitting and joining shows up as an inequality.
 */
package cz.melterel.etd.model.repositories

import cz.melterel.etd.model.database.DatabaseInstance
import cz.melterel.etd.model.database.tables.FileXMLEntity
import cz.melterel.etd.model.network.response.TrainIdent
import cz.melterel.etd.xmlttp.model.Repositories
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FileXMLSJRRepositoryTest {

    /**
     * The first argument is null, and the id used for deletion is taken from the entity read back,
     * not from this one.
     */
    private fun entity(xml: String) = FileXMLEntity(null, "TT_1234.xml", TrainIdent(1234, "Os", null, null, null, null, null, listOf(1L), "PA1"),
        "PA1", 1L, null, xml, false, 2L, 1L)

    @Test
    fun largeXmlIsSavedInChunksAndReadBackWhole() = runBlocking {
        val repository = Repositories(DatabaseInstance.getInstance(RuntimeEnvironment.getApplication())).fileXmlRepository
        repository.deleteAllFiles()
        // "<Route/>" is 8 characters, so the repeated part alone is 800,000 characters long.
        val xml = "<ETDTimetable TRIdent=\"Žluťoučký kůň\">" + "<Route/>".repeat(100_000) + "</ETDTimetable>"

        // The true passed here is what the read-back entity's wasEnhanced flag is expected to be.
        repository.saveFileToDatabaseWithChunks(entity(xml), true)

        val read = repository.getFileFromDatabaseWithChunks("TT_1234.xml")!!
        assertEquals(xml, read.file)
        assertTrue(read.wasEnhanced)
        assertEquals(1234, read.trainIdent.trainNumber)
        assertTrue(repository.isFileInDatabase("TT_1234.xml"))
        // A file name that was never saved reads back as null.
        assertNull(repository.getFileFromDatabaseWithChunks("TT_771.xml"))

        // After deleting by id, the name is no longer reported as present.
        repository.deleteFileById(read.id!!)
        assertFalse(repository.isFileInDatabase("TT_1234.xml"))
    }
}
