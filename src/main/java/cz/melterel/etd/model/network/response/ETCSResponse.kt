/*
 * Builds a database entity from downloaded ETCS content, copying its fields and attaching the
 * track name supplied by the caller.
 */
package cz.melterel.etd.model.network.response

import cz.melterel.etd.model.database.tables.EtcsContentEntity

fun EtcsContentData.toETCSContentEntity(
    etcsTrackName: String
): EtcsContentEntity {
    return EtcsContentEntity(
        idEtcsFile = idEtcsFile,
        etcsTrackName = etcsTrackName,
        fileName = fileName,
        created = created,
        validFrom = validFrom
    )
}
