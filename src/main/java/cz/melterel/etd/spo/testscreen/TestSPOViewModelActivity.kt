package cz.melterel.etd.spo.testscreen

import androidx.lifecycle.ViewModel

/** The SPO test screen's view model; no file in the tree reads a member of it. */
class TestSPOViewModelActivity : ViewModel()
