/*
 * Holds the state behind an XML timetable screen for one train and drives its download.
 * getFilesFromIS launches a coroutine that asks ISModelController for the train's files and turns
 * each failure into a NOT_FOUND status plus a user message. The controller reports back through
 * the ModelListener overrides: they post status, images and the dictionary into LiveData and
 * forward files to Callback. Station range lists are replaced by listener callbacks, database
 * loaders or setters, and the last writer wins. The job field is what cancel stops.
 */
package cz.melterel.etd.xmlttp.model

import app.filedownload.Train2 as SearchResultTrain
import app.pdf.ui.FileHelper
import listener.ModelListener
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cz.melterel.etd.model.database.tables.FileSvgEntity
import cz.melterel.etd.model.database.tables.FileXMLEntity
import cz.melterel.etd.model.database.tables.FileXmlDictionary
import cz.melterel.etd.model.database.tables.StationLongAlertRangeEntity as StationLongAlertRange
import cz.melterel.etd.model.database.tables.StationLongRangeEntity as StationLongRange
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.network.DownloadStatus
import cz.melterel.etd.model.network.ISModelController
import cz.melterel.etd.model.repositories.interfaces.IETDRepository
import cz.melterel.etd.xmlttp.model.row.RowXml
import exceptions.DownloadException
import exceptions.ISNotFoundException as NotFoundException
import exceptions.XMLParserException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.net.ConnectException

class XmlDataModel(
    private val fileHelper: FileHelper,
    etdRepo: IETDRepository,
    val callback: Callback,
    intentData: IntentXmlData
) :
    ModelListener {

    /**
     * These three values are read from intentData once, at construction.
     */
    val trainNumber = intentData.trainNumber
    val paIdent = intentData.paIdent
    val fileName = intentData.fileName
    private var rawXml: String? = null

    /**
     * The controller is given this model as its ModelListener, so its status, file, image,
     * dictionary and range callbacks arrive in the overrides below.
     */
    private val downloaderIS = ISModelController(etdRepo, fileHelper, this)

    private var job: Job? = null
    private var listOfDepartureTimes: ArrayList<Int> = arrayListOf()
    private var rows: ArrayList<RowXml> = arrayListOf()
    /**
     * Coroutines launched here start on the main thread, and only the stored job is ever
     * cancelled, never the scope itself.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main)

    private val _svgImages: MutableLiveData<List<FileSvgEntity>> = MutableLiveData()
    val svgImages: LiveData<List<FileSvgEntity>> = _svgImages

    private val _downloadDataStatus = MutableLiveData<DownloadStatus>()
    val downloadDataStatus: LiveData<DownloadStatus> = _downloadDataStatus

    private val _fileXmlDictionary = MutableLiveData<FileXmlDictionary>()
    val fileXmlDictionary: LiveData<FileXmlDictionary> = _fileXmlDictionary

    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = _errorMessage
    /**
     * A null message becomes an empty string for both outputs; the LiveData is posted, while
     * Callback.errorMsg runs directly on the calling thread.
     */
    private fun displayErrorMessageToUser(msg: String?) = _errorMessage.postValue(msg ?: "").also {
        callback.errorMsg(msg
            ?: "")
    }




    /**
     * The callback is called only when a saved file matches both path and departure time;
     * otherwise the status becomes NOT_FOUND and nothing is shown.
     */
    private suspend fun loadFileFromDatabase(path: String, departureTime: Long) {
        val loadedFile = fileHelper.getSavedFileForRoute(path, departureTime)
        if (loadedFile == null) updateStatus(DownloadStatus.NOT_FOUND) else {
            callback.showFile(loadedFile)
            updateStatus(DownloadStatus.DONE)
        }
    }

    /**
     * LOADING is posted first; a null result leaves the images untouched, and nothing in this
     * method posts a later status.
     */
    private suspend fun loadImagesFromDatabase() {
        updateStatus(DownloadStatus.LOADING)
        val loadedImages = fileHelper.loadImages()
        loadedImages?.let { setImages(it) }
    }

    private var stationAlertRangeList: List<StationLongAlertRange> = emptyList()
    private var stationLongRangeList: List<StationLongRange> = emptyList()

    /**
     * This writes the same field as the setter and the database loader, so whichever runs last
     * decides the list.
     */
    override fun stationRangeList(list: List<StationLongAlertRange>) {
        this.stationAlertRangeList = list
    }

    override fun stationLongRangeList(list: List<StationLongRange>) {
        this.stationLongRangeList = list
    }

    private suspend fun loadStationExceptionFromDatabase() {
        val loadedStationRangeList = fileHelper.loadStationAlertRanges()
        stationAlertRangeList = loadedStationRangeList
    }

    private suspend fun loadStationLongRangeFromDatabase() {
        val loadedStationRangeList = fileHelper.loadStationLongRanges()
        stationLongRangeList = loadedStationRangeList
    }

    /**
     * postValue hands the value to the main thread, so if several statuses are posted before it
     * runs, observers may see only the last one.
     */
    private fun updateStatus(status: DownloadStatus) {
        Logger.i("XMLVM", "updating download status: $status")
        _downloadDataStatus.postValue(status)
    }


    /**
     * Setting job to null after cancelling makes a repeated call a no-op; cancelling an already
     * finished job has no effect.
     */
    fun cancel() {
        Logger.i("XMLVM", "Cancel download called ")
        job?.cancel()
        job = null
    }

    /**
     * The texts match the catch branches of getFilesFromIS: not-found and download errors share
     * one message, and any other type gets the generic one.
     */
    companion object {
        /** The message a failed download shows for [error], as getFilesFromIS shows it (SpoItemsValueSelector kind 4). */
        @JvmStatic
        fun fromError(error: Throwable): String = when (error) {
            is NotFoundException, is DownloadException ->
                "Požadovaný TJŘ nebyl v systému SŽ nalezen, kontaktujte příslušného dispečera osobní dopravy ČD."
            is XMLParserException -> "Chyba při získávání dat"
            is ConnectException -> "Chyba připojení"
            else -> "Chyba "
        }
    }

    /**
     * Downloads files for the selected train task.
     * @param trainChosen The selected train task object.
     */
    fun getFilesFromIS(trainChosen: SearchResultTrain) {
        // Log statement indicating the method invocation
        Logger.i("XMLVM", "getXmlFile invoked")

        // Launching a coroutine to perform the download operation
        job = uiScope.launch {
            // Every failure branch posts NOT_FOUND, never FAILED, even for connection errors; only
            // the message differs. The specific exception types must stay before the final
            // Exception catch, or they would never be reached.
            try {
                // Downloading files for the selected train using the downloader object
                downloaderIS.downloadFilesForTrain(trainChosen)
            } catch (e: NotFoundException) {
                // Handling exceptions if the requested train is not found
                updateStatus(DownloadStatus.NOT_FOUND)
                displayErrorMessageToUser("Požadovaný TJŘ nebyl v systému SŽ nalezen, kontaktujte příslušného dispečera osobní dopravy ČD.")
            } catch (e: DownloadException) {
                // Handling exceptions if there's a failure in downloading
                updateStatus(DownloadStatus.NOT_FOUND)
                displayErrorMessageToUser("Požadovaný TJŘ nebyl v systému SŽ nalezen, kontaktujte příslušného dispečera osobní dopravy ČD.")
            } catch (e: XMLParserException) {
                // Handling exceptions if there's an issue with XML parsing
                updateStatus(DownloadStatus.NOT_FOUND)
                displayErrorMessageToUser("Chyba při získávání dat")
            } catch (e: ConnectException) {
                // Handling exceptions if there's a connection error
                updateStatus(DownloadStatus.NOT_FOUND)
                displayErrorMessageToUser("Chyba připojení")
            } catch (e: Exception) {
                // Handling other exceptions
                e.printStackTrace()
                // A stack trace is printed only for exception types not handled above.
                updateStatus(DownloadStatus.NOT_FOUND)
                displayErrorMessageToUser("Chyba ")
            }
        }.apply { invokeOnCompletion { Logger.i("XMLVM", "invokeOnCompletion") } }
    }


    /**
     * Callback interface for interacting with view or other components.
     * This interface provides methods to handle events such as displaying
     * files, displaying error messages and triggering searches.
     */
    interface Callback {
        /**
         * Triggers the display of a file.
         * @param xmlEntity The file entity to be displayed.
         */
        fun showFile(xmlEntity: FileXMLEntity)

        /**
         * Displays an error message to the user.
         * @param msg The error message to be displayed.
         */
        fun errorMsg(msg: String)

        /**
         * Triggers a search based on train number.
         * @param trainNumber The train number for which a search should be triggered.
         */
        fun searchInHV(trainNumber: Int)


    }



    /**
     * The file is passed to the view unchanged; loadFileFromDatabase uses the same callback for
     * files found locally.
     */
    override fun showFileCallback(file: FileXMLEntity) {
        callback.showFile(file)
    }

    /**
     * The status is always published, but a message is shown only for FAILED or NOT_FOUND, so a
     * DONE or LOADING call with a non-empty errorMsg shows nothing.
     */
    override fun onStatusChanged(status: DownloadStatus, errorMsg: String) {
        updateStatus(status)
        if (status == DownloadStatus.FAILED || status == DownloadStatus.NOT_FOUND) {
            displayErrorMessageToUser(errorMsg)
        }
    }


    /**
     * The caller's list reference is stored, not a copy, so later changes the caller makes are
     * visible through getListOfDepartureTimes.
     */
    fun setListOfDepartureTimes(listOfDepartureTimes: java.util.ArrayList<Int>) {
        this.listOfDepartureTimes = listOfDepartureTimes
    }

    fun setRawXml(rawXml: String?) {
        this.rawXml = rawXml
    }

    fun setRows(rows: java.util.ArrayList<RowXml>) {
        this.rows = rows
    }

    /**
     * The images are copied into a new list before posting, so observers do not see later changes
     * to the caller's list; the entities themselves are shared.
     */
    override fun setImages(images: List<FileSvgEntity>) {
        val svgImgs = ArrayList(images)
        _svgImages.postValue(svgImgs)
    }

    override fun setXmlDictionary(dictionary: FileXmlDictionary) {
        _fileXmlDictionary.postValue(dictionary)
    }

    /**
     * Replacing the job does not cancel the previous one, so cancel afterwards stops only this new
     * job.
     */
    fun setJob(job: Job?) {
        this.job = job
    }

    fun setStationAlertRangeList(stationAlertRangeList: List<StationLongAlertRange>) {
        this.stationAlertRangeList = stationAlertRangeList
    }

    fun setStationLongRangeList(stationLongRangeList: List<StationLongRange>) {
        this.stationLongRangeList = stationLongRangeList
    }

    fun getStationAlertRangeList(): List<StationLongAlertRange> {
        return stationAlertRangeList
    }

    fun getStationLongRangeList(): List<StationLongRange> {
        return stationLongRangeList
    }

    /**
     * This returns the stored list itself, so callers that modify it change this model's state.
     */
    fun getListOfDepartureTimes(): java.util.ArrayList<Int> {
        return listOfDepartureTimes
    }

    fun getRawXml(): String? {
        return rawXml
    }

    fun getRows(): java.util.ArrayList<RowXml> {
        return rows
    }

    fun getJob(): Job? {
        return job
    }
}
