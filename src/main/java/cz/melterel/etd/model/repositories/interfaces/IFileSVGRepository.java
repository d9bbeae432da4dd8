/*
 * Suspend-function contract for FileSvgEntity records addressed by file name: save one, check
 * existence, fetch one, fetch all entities or just their names, and delete all; there is no update
 * or single delete.
 */
package cz.melterel.etd.model.repositories.interfaces;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import cz.melterel.etd.model.database.tables.FileSvgEntity;

import java.util.List;

public interface IFileSVGRepository {
    Object deleteAllFiles(Continuation<? super Unit> continuation);

    Object getAllFiles(Continuation<? super List<FileSvgEntity>> continuation);

    Object getAllFilesNames(Continuation<? super List<String>> continuation);

    Object getFileFromDatabase(String fileName, Continuation<? super FileSvgEntity> continuation);

    /**
     * The Boolean answer comes back through the continuation rather than as a direct return value.
     */
    Object isFileInDatabase(String fileName, Continuation<? super Boolean> continuation);

    Object saveFileToDatabase(FileSvgEntity fileSvgEntity, Continuation<? super Unit> continuation);
}
