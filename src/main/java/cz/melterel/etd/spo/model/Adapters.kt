/*
 * Each adapter creates its object from a no-argument constructor reference and registers, per
 * child element name, a binder that writes into that object. Nested elements are read through
 * r.read with their class, and text-only elements through the text helper. Repeated children are
 * appended, so lists keep document order.
 */
package cz.melterel.etd.spo.model

import com.tickaroo.tikxml.XmlReader
import cz.melterel.etd.xmlttp.model.ElementAdapter

/*
 * The TikXml adapters of an SPO file's elements (SPOSestavy > Sestava > TratovyUsek > Pokyn, and
 * the parts of a Pokyn beside PlatnostDo), under the names TikXml looks them up by
 * (<type>$$TypeAdapter), written as the timetable's are.
 */

/** A child element's text (its attributes skipped). */
private fun XmlReader.text(): String {
    // Each attribute's name and value is read past, so that the next read returns the element's
    // text.
    while (hasAttribute()) {
        nextAttributeName()
        skipAttributeValue()
    }
    return nextTextContent()
}

class `SPOSestavy$$TypeAdapter` : ElementAdapter<SPOSestavy>(::SPOSestavy) {
    init {
        // Each += builds a new list with the read Sestava appended to the end.
        childElementBinders["Sestava"] = { v, r, c -> v.sestavy += r.read(c, Sestava::class.java) }
    }
}

class `Sestava$$TypeAdapter` : ElementAdapter<Sestava>(::Sestava) {
    init {
        childElementBinders["Cislo"] = { v, r, _ -> v.cislo = r.text() }
        childElementBinders["Nazev"] = { v, r, _ -> v.nazev = r.text() }
        childElementBinders["TratovyUsek"] = { v, r, c -> v.tratoveUseky += r.read(c, TratovyUsek::class.java) }
    }
}

class `TratovyUsek$$TypeAdapter` : ElementAdapter<TratovyUsek>(::TratovyUsek) {
    init {
        childElementBinders["Nadpis"] = { v, r, _ -> v.nadpis = r.text() }
        // pokyny starts as null; orEmpty lets the first Pokyn start a list, so a section with no
        // Pokyn keeps null.
        childElementBinders["Pokyn"] = { v, r, c -> v.pokyny = v.pokyny.orEmpty() + r.read(c, Pokyn::class.java) }
    }
}

class `DopravnaHlavni$$TypeAdapter` : ElementAdapter<DopravnaHlavni>(::DopravnaHlavni) {
    init {
        childElementBinders["Nazev"] = { v, r, _ -> v.nazev = r.text() }
    }
}

class `Kilometr$$TypeAdapter` : ElementAdapter<Kilometr>(::Kilometr) {
    init {
        // KmOd and KmDo are both read as KmHodnota elements; a repeated one replaces the earlier
        // value.
        childElementBinders["KmOd"] = { v, r, c -> v.kmOd = r.read(c, KmHodnota::class.java) }
        childElementBinders["KmDo"] = { v, r, c -> v.kmDo = r.read(c, KmHodnota::class.java) }
    }
}

class `KmHodnota$$TypeAdapter` : ElementAdapter<KmHodnota>(::KmHodnota) {
    init {
        // Text that does not parse as a Double becomes null. "12.5" gives 12.5, while "12,5" gives
        // null.
        childElementBinders["Hodnota"] = { v, r, _ -> v.hodnota = r.text().toDoubleOrNull() }
    }
}

class `PlatnostOd$$TypeAdapter` : ElementAdapter<PlatnostOd>(::PlatnostOd) {
    init {
        childElementBinders["Datum"] = { v, r, _ -> v.datum = r.text() }
        childElementBinders["Cas"] = { v, r, _ -> v.cas = r.text() }
    }
}

class `VCase$$TypeAdapter` : ElementAdapter<VCase>(::VCase) {
    init {
        childElementBinders["Od"] = { v, r, _ -> v.od = r.text() }
        // do is a Kotlin keyword, so the property has to be written in backticks.
        childElementBinders["Do"] = { v, r, _ -> v.`do` = r.text() }
    }
}
