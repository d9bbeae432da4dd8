package cz.melterel.etd.xmlttp.activities

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.viewmodel2.XmlBaseActivity
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.xmlttp.fragments.header.HeaderFragment
import cz.melterel.etd.xmlttp.fragments.headertopline.HeaderTopLineFragment
import cz.melterel.etd.xmlttp.fragments.xml.XMLFragment

/**
 * Puts the timetable screen's fragments into their containers on the first creation (a recreated
 * activity gets them back from the fragment manager): the header's top line, [header] and the
 * timetable rows, then [extra] (container id to fragment).
 */
internal fun XmlBaseActivity.addPanels(
    savedInstanceState: Bundle?,
    header: Fragment = HeaderFragment(),
    extra: Map<Int, () -> Fragment> = emptyMap()
) {
    if (savedInstanceState != null) return
    val transaction = supportFragmentManager.beginTransaction()
        .replace(R.id.fragment_header_top_line, HeaderTopLineFragment())
        .replace(R.id.fragment_header, header)
        .replace(R.id.fragment1, XMLFragment())
    extra.forEach { (containerId, fragment) -> transaction.replace(containerId, fragment()) }
    transaction.commit()
}
