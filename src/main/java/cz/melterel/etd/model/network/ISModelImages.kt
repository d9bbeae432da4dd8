package cz.melterel.etd.model.network

/** The search view model's name for [ISModelImagesOld]. */
typealias ISModelImages = ISModelImagesOld
