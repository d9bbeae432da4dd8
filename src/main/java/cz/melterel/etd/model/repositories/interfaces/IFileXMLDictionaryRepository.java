/*
 * Suspend-function contract for FileXmlDictionary records addressed by file name: save one, check
 * existence, fetch one, list all entities or only their names, and delete all; unlike the SJR file
 * contract it has no update or Flow getters.
 */
package cz.melterel.etd.model.repositories.interfaces;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import cz.melterel.etd.model.database.tables.FileXmlDictionary;

import java.util.List;

public interface IFileXMLDictionaryRepository {
    Object deleteAllFiles(Continuation<? super Unit> continuation);

    Object getAllFiles(Continuation<? super List<FileXmlDictionary>> continuation);

    Object getAllFilesNames(Continuation<? super List<String>> continuation);

    Object getFileFromDatabase(String fileName, Continuation<? super FileXmlDictionary> continuation);

    /**
     * The Boolean answer comes back through the continuation rather than as a direct return value.
     */
    Object isFileInDatabase(String fileName, Continuation<? super Boolean> continuation);

    Object saveFileToDatabase(FileXmlDictionary fileXmlDictionary, Continuation<? super Unit> continuation);
}
