/*
 * Kotlin Function1 that casts its argument to FileSvgEntity and returns its name; other argument
 * types throw ClassCastException.
 */
package cz.melterel.etd.model.network;

import cz.melterel.etd.model.database.tables.FileSvgEntity;

import kotlin.jvm.functions.Function1;

public final class HVImagesDownloadMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return ((FileSvgEntity) obj).getName();
    }
}
