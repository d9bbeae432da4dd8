/*
 * Plain holder of a Long id and note text, without Room annotations.
 */
package cz.melterel.etd.model.database.tables

class NoteEntity(var id: Long, var note: String,){
}
