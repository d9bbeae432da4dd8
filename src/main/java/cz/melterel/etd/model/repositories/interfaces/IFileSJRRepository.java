/*
 * Contract for FileEntity records addressed by file name, mixing suspend calls with two Flow
 * getters that observe all files and the record count. Callers can check existence by name before
 * saving, then update an entry or delete all of them.
 */
package cz.melterel.etd.model.repositories.interfaces;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import cz.melterel.etd.model.database.tables.FileEntity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface IFileSJRRepository {
    Object deleteAllFiles(Continuation<? super Unit> continuation);

    Object getAllFiles(Continuation<? super List<FileEntity>> continuation);

    /**
     * Plain, non-suspend method returning a Flow; values arrive only when the Flow is collected
     * inside a coroutine.
     */
    Flow getAllFilesFlow();

    Object getAllFilesNames(Continuation<? super List<String>> continuation);

    Object getFileFromDatabase(String fileName, Continuation<? super FileEntity> continuation);

    Flow getRecordCountFlow();

    Object isFileInDatabase(String fileName, Continuation<? super Boolean> continuation);

    Object saveFileToDatabase(FileEntity fileEntity, Continuation<? super Unit> continuation);

    Object updateFile(FileEntity fileEntity, Continuation<? super Unit> continuation);
}
