/*
 * Immutable result of Pokyn$$TypeAdapter.fromXml, with every field nullable. The cislo, symbol and
 * text properties mirror Cislo, Symbol and Text, and give Java callers getters named cislo(),
 * symbol() and text().
 */
package cz.melterel.etd.spo.model

data class Pokyn(
    val Poradi: Int?,
    val Cislo: String?,
    val Novy: Boolean?,
    val dopravnaHlavni: DopravnaHlavni?,
    val dopravnaHlavniDo: DopravnaHlavni?,
    val Symbol: String?,
    val kilometr: Kilometr?,
    val rychlost: Int?,
    val platnostOd: PlatnostOd?,
    val platnostDo: PlatnostDo?,
    val vCaseList: List<VCase>? = null,
    val Text: String?
) {
    @get:JvmName("cislo") val cislo: String? get() = Cislo
    @get:JvmName("symbol") val symbol: String? get() = Symbol
    @get:JvmName("text") val text: String? get() = Text
}
