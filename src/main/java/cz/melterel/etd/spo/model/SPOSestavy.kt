package cz.melterel.etd.spo.model

/** An SPO XML file: its sestavy (one per track) with their sections and instructions. */
data class SPOSestavy(
    var sestavy: List<Sestava> = emptyList()
)

/** One track (trať) of an SPO file. */
data class Sestava(
    var cislo: String? = null,
    var nazev: String? = null,
    var tratoveUseky: List<TratovyUsek> = emptyList()
)

/** A section of a track with its instructions (pokyny). */
data class TratovyUsek(
    var nadpis: String? = null,
    var pokyny: List<Pokyn>? = null
)
