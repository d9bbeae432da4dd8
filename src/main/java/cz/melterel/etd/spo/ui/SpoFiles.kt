package cz.melterel.etd.spo.ui

import android.content.Context

/** Where the SPO test screen's schema lies, and the element an operational-data file starts with. */
const val schemaDirectory = "schema"
const val OPERATIONAL_DATA_SCHEMA = "spo_operational_data.xsd"
const val OPERATIONAL_SCHEMA_TARGET = "SPOSestavy"

/** A text file of the app's assets; null when it can't be read. */
fun readXmlFromAssets(context: Context, name: String): String? =
    runCatching { context.assets.open(name).bufferedReader().use { it.readText() } }.getOrNull()
