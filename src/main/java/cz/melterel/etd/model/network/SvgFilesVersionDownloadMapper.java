/*
 * Kotlin Function1 mapping a FileSvgEntity to its name by cast and getter; passing any other type
 * throws ClassCastException.
 */
package cz.melterel.etd.model.network;

import cz.melterel.etd.model.database.tables.FileSvgEntity;

import kotlin.jvm.functions.Function1;

public final class SvgFilesVersionDownloadMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return ((FileSvgEntity) obj).getName();
    }
}
