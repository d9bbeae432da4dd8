/*
 * Suspend-function contract for NoteEntity records: insert, update, fetch one by long id, and
 * delete all; there is no list or single-delete operation.
 */
package cz.melterel.etd.model.repositories.interfaces;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import cz.melterel.etd.model.database.tables.NoteEntity;

public interface INoteRepository {
    Object deleteAllNotes(Continuation<? super Unit> continuation);

    Object getNoteById(long id, Continuation<? super NoteEntity> continuation);

    Object insertNote(NoteEntity noteEntity, Continuation<? super Unit> continuation);

    Object updateNote(NoteEntity noteEntity, Continuation<? super Unit> continuation);
}
