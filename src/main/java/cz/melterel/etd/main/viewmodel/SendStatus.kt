package cz.melterel.etd.main.viewmodel

/** Status of sending the registration. */
class SendStatus
