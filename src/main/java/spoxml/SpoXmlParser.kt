package spoxml

import android.util.Xml
import cz.melterel.etd.spo.model.DopravnaHlavni
import cz.melterel.etd.spo.model.Kilometr
import cz.melterel.etd.spo.model.KmHodnota
import cz.melterel.etd.spo.model.PlatnostDo
import cz.melterel.etd.spo.model.PlatnostOd
import cz.melterel.etd.spo.model.Pokyn
import cz.melterel.etd.spo.model.SPOSestavy
import cz.melterel.etd.spo.model.Sestava
import cz.melterel.etd.spo.model.TratovyUsek
import cz.melterel.etd.spo.model.VCase
import cz.melterel.etd.spo.model.toSPODataUI2
import org.xmlpull.v1.XmlPullParser
import spotrack.SpoTrack
import java.io.StringReader

/**
 * Reads an SPO XML file (SPOSestavy: a Sestava per track, its TratovyUsek sections with their
 * Pokyn instructions) into tracks of SPO records valid from [parse]'s day.
 */
object SpoXmlParser {

    /** One element: its name, its text and its child elements. */
    private class Node(val name: String) {
        val children = mutableListOf<Node>()
        var text = ""
        fun child(name: String) = children.firstOrNull { it.name == name }
        fun all(name: String) = children.filter { it.name == name }
        fun text(name: String): String? = child(name)?.text
    }

    private fun read(xml: String): Node {
        val parser = Xml.newPullParser()
        parser.setInput(StringReader(xml))
        val stack = ArrayDeque<Node>()
        var root: Node? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> {
                    val node = Node(parser.name)
                    stack.lastOrNull()?.children?.add(node) ?: run { root = node }
                    stack.addLast(node)
                }
                XmlPullParser.TEXT -> stack.lastOrNull()?.let { it.text += parser.text }
                XmlPullParser.END_TAG -> stack.removeLast().let { it.text = it.text.trim() }
            }
        }
        return root ?: throw IllegalArgumentException("Prázdný soubor SPO")
    }

    /** The file's instructions, unmapped. */
    fun readSestavy(xml: String): SPOSestavy = SPOSestavy(read(xml).all("Sestava").map { sestava ->
        Sestava(sestava.text("Cislo"), sestava.text("Nazev"), sestava.all("TratovyUsek").map { usek ->
            TratovyUsek(usek.text("Nadpis"), usek.all("Pokyn").map(::pokyn))
        })
    })

    private fun pokyn(p: Node) = Pokyn(
        Poradi = p.text("Poradi")?.toIntOrNull(),
        Cislo = p.text("Cislo"),
        Novy = p.text("Novy")?.toBoolean(),
        dopravnaHlavni = p.child("DopravnaHlavni")?.let { DopravnaHlavni(it.text("Nazev")) },
        dopravnaHlavniDo = p.child("DopravnaHlavniDo")?.let { DopravnaHlavni(it.text("Nazev")) },
        Symbol = p.text("Symbol"),
        kilometr = p.child("Kilometr")?.let { km ->
            Kilometr(km.child("KmOd")?.let { KmHodnota(it.text("Hodnota")?.toDoubleOrNull()) }, km.child("KmDo")?.let { KmHodnota(it.text("Hodnota")?.toDoubleOrNull()) })
        },
        rychlost = p.text("Rychlost")?.toIntOrNull(),
        platnostOd = p.child("PlatnostOd")?.let { PlatnostOd(it.text("Datum"), it.text("Cas")) },
        platnostDo = p.child("PlatnostDo")?.let { PlatnostDo(it.text("Datum"), it.text("Cas")) },
        vCaseList = p.all("VCase").map { VCase(it.text("Od"), it.text("Do")) },
        Text = p.text("Text")
    )

    /** The file's tracks; a section without instructions keeps a placeholder record ("0"). */
    fun parse(timestamp: Long, xml: String): List<SpoTrack> =
        readSestavy(xml).toSPODataUI2(timestamp).map { SpoTrack(it.trackNumber, it.trackName, it.content) }
}
