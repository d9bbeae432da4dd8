package cz.melterel.etd.main.fragments.adminfragment.entity

/** The ZOB acquaintance search answer; no field is read yet. */
class ZobAcquaintanceData
