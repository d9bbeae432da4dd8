package cz.melterel.etd.main.fragments.bugreports

import android.net.Uri

import credentials.EmailCredential
import credentials.EmailCredentialController

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cz.melterel.etd.main.fragments.bugreports.model.BugReportsController
import cz.melterel.etd.model.database.daos.BugReportDao
import cz.melterel.etd.model.repositories.interfaces.IETDRepository

import attachments.AttachmentPicker
import app.bugreport.screenshot.ScreenshotData

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import app.bugreport.screenshot.ScreenshotStep as BugWizardStep
import app.bugreport.screenshot.NavigationDirection as StepDirection

class BugReportsViewModel(
    etdRepository: IETDRepository,
    private val emailCredentialController: EmailCredentialController,
    bugReportDao: BugReportDao
) : ViewModel() {
    val bugReportsController = BugReportsController(viewModelScope, etdRepository, bugReportDao)
    /** The screenshots chosen for the report; null until the screenshot screen first fills it. */
    var selectedFiles: MutableList<ScreenshotData>? = null

    /** The screenshots offered in the report (the screenshot flow's list). */
    val mutableAttachments = MutableStateFlow<List<ScreenshotData>>(emptyList())

    val attachmentPicker = AttachmentPicker()

    private val _attachments = MutableStateFlow<List<Uri>>(ArrayList())
    val attachments: StateFlow<List<Uri>> = _attachments

    /**
     * Filled once from the stored credentials; after that, only saveEmail updates it.
     */
    private val _email = MutableStateFlow(emailCredentialController.getCredentials())
    val email: StateFlow<EmailCredential> = _email

    var isFirstLoad: Boolean = true

    private val _hasEmail = MutableStateFlow(false)
    val hasEmail: StateFlow<Boolean> = _hasEmail

    private val _step = MutableStateFlow<BugWizardStep>(BugWizardStep.Idle)
    val step: StateFlow<BugWizardStep> = _step

    init {
        refreshHasEmail()
    }

    private fun refreshHasEmail() {
        val cred = emailCredentialController.getCredentials()
        // True only for a non-empty stored address. It reads the controller again rather than the
        // email flow.
        _hasEmail.value = cred.address.isNotEmpty()
    }

    fun saveEmail(email: String) {
        emailCredentialController.saveCredentials(email)
        // Set directly so observers see the new address without waiting for another read from
        // storage.
        _email.value = EmailCredential(email)
        refreshHasEmail()
    }

    /**
     * The e-mail field's text as it changes (the report's e-mail screen): shown, not stored; its
     * "Pokračovat" stores it (saveEmail), which lets the report go on to its screenshots.
     */
    fun onQueryChanged(query: String) {
        _email.value = EmailCredential(query)
    }

    // ----- step transitions -----

    fun moveStep(direction: StepDirection) {
        if (direction == StepDirection.FORWARD) stepForward()
        else stepBack()
    }

    private fun stepForward() {
        // Forward moves Idle to CountdownState to CountdownPaused to ReverseCountdownState.
        // Forward from the last step does nothing.
        when (_step.value) {
            is BugWizardStep.Idle -> _step.value = BugWizardStep.CountdownState
            is BugWizardStep.CountdownState -> _step.value = BugWizardStep.CountdownPaused
            is BugWizardStep.CountdownPaused -> _step.value = BugWizardStep.ReverseCountdownState
            is BugWizardStep.ReverseCountdownState -> Unit
        }
    }

    /** Returns false if already at the first step. */
    fun stepBack(): Boolean {
        val current = _step.value
        _step.value = when (current) {
            is BugWizardStep.Idle -> return false
            is BugWizardStep.CountdownState -> BugWizardStep.Idle
            is BugWizardStep.CountdownPaused -> BugWizardStep.CountdownState
            is BugWizardStep.ReverseCountdownState -> BugWizardStep.CountdownPaused
        }
        return true
    }

    /** Back on the bug report screen: one step back; false on the first step. */
    fun handleBack(): Boolean = stepBack()
}
