package cz.melterel.etd.spo.model

/** A downloaded SPO file (PDF or XML); no field is read yet. */
class SpoDTO
