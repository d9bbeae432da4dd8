/*
 * One file to delete, with its enriched flag and a nullable version.
 */
package cz.melterel.etd.model.network.requests

data class QuittanceDeleteFile(val fileName:String, val isFileEnriched:Boolean, val fileVersion:Long?)
