/*
 * Contract for FileXMLEntity storage in which saving and loading by name go through chunked
 * variants, and each save carries a separate wasEnhanced flag. A getter returns NameEnhancedPair
 * values, and entries can be removed singly by long id or all at once. The record count is
 * observable as a Flow.
 */
package cz.melterel.etd.model.repositories.interfaces;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import cz.melterel.etd.model.database.tables.FileXMLEntity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import unnamed.NameEnhancedPair;

public interface IFileXMLSJRRepository {
    Object deleteAllFiles(Continuation<? super Unit> continuation);

    Object deleteFileById(long id, Continuation<? super Unit> continuation);

    Object getAllFiles(Continuation<? super List<FileXMLEntity>> continuation);

    /**
     * Unlike getRecordCountFlow, this Flow is obtained through a suspend call, so it must be
     * fetched from inside a coroutine before it can be collected.
     */
    Object getAllFilesFlow(Continuation<? super Flow> continuation);

    Object getAllFilesNames(Continuation<? super List<String>> continuation);

    Object getFileFromDatabaseWithChunks(String fileName, Continuation<? super FileXMLEntity> continuation);

    Object getNameWasEnhancedPairs(Continuation<? super List<NameEnhancedPair>> continuation);

    Flow getRecordCountFlow();

    Object isFileInDatabase(String fileName, Continuation<? super Boolean> continuation);

    /**
     * wasEnhanced is passed beside the entity, not as a field of it.
     */
    Object saveFileToDatabaseWithChunks(FileXMLEntity fileXMLEntity, boolean wasEnhanced, Continuation<? super Unit> continuation);

    Object updateFileXml(FileXMLEntity fileXMLEntity, Continuation<? super Unit> continuation);
}
