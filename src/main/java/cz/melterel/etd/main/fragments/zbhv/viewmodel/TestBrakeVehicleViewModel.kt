package cz.melterel.etd.main.fragments.zbhv.viewmodel

import androidx.lifecycle.ViewModel

/** The brake-vehicle test screen's view model; no file in the tree reads a member of it. */
class TestBrakeVehicleViewModel : ViewModel()
