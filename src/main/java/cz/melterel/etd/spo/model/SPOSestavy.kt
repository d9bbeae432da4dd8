package cz.melterel.etd.spo.model

/** An SPO XML file: its sestavy (one per track) with their sections and instructions. */
data class SPOSestavy(
    val sestavy: List<Sestava> = emptyList()
)

/** One track (trať) of an SPO file. */
data class Sestava(
    val cislo: String? = null,
    val nazev: String? = null,
    val tratoveUseky: List<TratovyUsek> = emptyList()
)

/** A section of a track with its instructions (pokyny). */
data class TratovyUsek(
    val nadpis: String? = null,
    val pokyny: List<Pokyn>? = null
)
