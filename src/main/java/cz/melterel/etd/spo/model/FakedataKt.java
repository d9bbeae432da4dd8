package cz.melterel.etd.spo.model;

import Ka.A_2;
import Ka.m_2;
import Ka.n_2;
import Ka.o_2;

import app.random.e_2;

import cb.b_2;
import cb.d_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.spo.model.SpoRecord;

/**
 * Builds in-memory sample SpoRecord lists from fixed station names and notes; nothing here reads
 * storage or network.
 */
public final class FakedataKt {
    /**
     * Produces one record per number drawn from the range, all on the same station pair and track
     * note.
     */
    public static final List<SpoRecord> getAllList() {
        b_2 range = new d_2(1, 24, 1);
        ArrayList<SpoRecord> list = new ArrayList<>(o_2.d0(range, 10));
        Iterator it = range.iterator();
        while (((cb.c_2) it).k) {
            int number = ((A_2) it).a();
            // The direction text flips on the number: 10 gives "Brandýs nad Labem -> Čelákovice",
            // 11 gives the reverse.
            list.add(new SpoRecord("1", "Čelákovice", "Brandýs nad Labem", number, null, "kolej č. 2\nnepřekročte rychlost 140 km/h", number > 10 ? "Čelákovice -> Brandýs nad Labem" : "Brandýs nad Labem -> Čelákovice", null, null, false, null, false, 0, 0L, 114560));
        }
        return list;
    }

    /**
     * Returns the same nine fixed records, in a new random order on each call.
     */
    public static final List<SpoRecord> getFakeList() {
        // The getClass result is discarded; the call only dereferences e_2.d, so a null there
        // throws NullPointerException.
        e_2.d.getClass();
        e_2 dataSource = e_2.e;
        List shuffled = m_2.N0((Iterable) n_2.Y(new SpoRecord[]{new SpoRecord("1", "Čelákovice", "Brandýs nad Labem", dataSource.b(), null, "kolej č. 2\nnepřekročte rychlost 140 km/h", null, null, null, false, "501", false, 0, 0L, 113600), new SpoRecord("2", "Čelákovice", "Brandýs nad Labem", dataSource.b(), null, "přes výhybku", null, null, null, false, "501", false, 0, 0L, 113600), new SpoRecord("1", "Čelákovice", "Brandýs nad Labem", dataSource.b(), null, "aktivována traťová část ETCS L", null, null, null, false, "501", false, 0, 0L, 113600), new SpoRecord("1", "Nové Hradiště", "Horní Luhy", dataSource.b(), null, "kolej č. 1\nzvýšená opatrnost – práce na trati", null, null, null, false, "501", false, 0, 0L, 113600), new SpoRecord("1", "Dolní Potočná", "Zelený Vrch", dataSource.b(), null, "dočasné omezení rychlosti 80 km/h", null, null, null, false, "501", false, 0, 0L, 113600), new SpoRecord("1", "Podlesí", "Lipová Hora", dataSource.b(), null, "přes nákladiště – zvuková signalizace", null, null, null, false, "326", false, 0, 0L, 113600), new SpoRecord("1", "Kamenice nad Lesem", "Říční Údolí", dataSource.b(), null, "kolej č. 3\nmísto pro křižování vlaků", null, null, null, false, "326", false, 0, 0L, 113600), new SpoRecord("1", "Horská Studánka", "Tichá Louka", dataSource.b(), null, "pomalá jízda – oprava mostu", null, null, null, false, "326", false, 0, 0L, 113600), new SpoRecord("1", "Březová Ves", "Skalní Město", dataSource.b(), null, "aktivována zkušební část ETCS", null, null, null, false, "326", false, 0, 0L, 113600)}));
        // Shuffles in place, so the list from m_2.N0 must support set.
        Collections.shuffle(shuffled);
        return shuffled;
    }
}
