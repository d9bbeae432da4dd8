/*
 * Supplies two hard-coded lists of SpoRecord sample data. getAllList walks the numbers 1 to 24 and
 * builds one record per number, in ascending order. Each of those records has the same station
 * pair and note, and a direction text picked by the number. getFakeList builds nine records with
 * varied station pairs and notes, gives each a number from the default Kotlin random source, then
 * shuffles them. Both methods keep no state and return a new mutable ArrayList on every call, so a
 * caller may change the result without affecting later calls.
 */
package cz.melterel.etd.spo.model;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.random.Random;
import kotlin.ranges.IntRange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.spo.model.SPORecordAdditionalTexts;
import app.spo.model.SPORecordsSectionNumber;
import app.spo.model.SpoRecord;

public final class FakedataKt {
    /**
     * Returns 24 records: numbers 1 to 10 share one direction text and 11 to 24 share the other,
     * so the split is 10 and 14.
     */
    public static final List<SpoRecord> getAllList() {
        // IntRange is inclusive at both ends, so 1 to 24 yields 24 values; changing either bound
        // changes the record count directly.
        IntRange range = new IntRange(1, 24);
        // IntRange is not a Collection, so collectionSizeOrDefault falls back to its default and
        // the capacity hint is 10; the ArrayList grows past it as the loop adds all 24 records.
        ArrayList<SpoRecord> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
        IntIterator it = range.iterator();
        while (it.hasNext()) {
            // nextInt returns the primitive int, so the range values are not boxed.
            int number = it.nextInt();
            // SpoRecord's defaults written out (Java has no default arguments).
            // The direction text flips on the number: 10 gives "Brandýs nad Labem -> Čelákovice",
            // 11 gives the reverse.
            list.add(new SpoRecord("1", "Čelákovice", "Brandýs nad Labem", number, null, "kolej č. 2\nnepřekročte rychlost 140 km/h", number > 10 ? "Čelákovice -> Brandýs nad Labem" : "Brandýs nad Labem -> Čelákovice", CollectionsKt.emptyList(), null, false, "", false, true, 0, 0L, new SPORecordAdditionalTexts(null, null, null, null), new SPORecordsSectionNumber("", ""), true));
        }
        return list;
    }

    /**
     * Each call draws new random numbers and shuffles anew, so neither the order nor the number
     * field of the result repeats between calls.
     */
    public static final List<SpoRecord> getFakeList() {
        // The getClass result is discarded; the call only dereferences Random.Default, so a null
        // there throws NullPointerException.
        Random.Default.getClass();
        // Random.Default.nextInt() covers the whole int range, negatives included, and nothing
        // keeps the nine drawn values distinct.
        Random dataSource = Random.Default;
        // SpoRecord's defaults written out (Java has no default arguments); the track section's is "".
        List shuffled = CollectionsKt.toMutableList((Iterable) ArraysKt.asList(new SpoRecord[]{new SpoRecord("1", "Čelákovice", "Brandýs nad Labem", dataSource.nextInt(), null, "kolej č. 2\nnepřekročte rychlost 140 km/h", "", CollectionsKt.emptyList(), null, false, "501", false, true, 0, 0L, new SPORecordAdditionalTexts(null, null, null, null), new SPORecordsSectionNumber("", ""), true), new SpoRecord("2", "Čelákovice", "Brandýs nad Labem", dataSource.nextInt(), null, "přes výhybku", "", CollectionsKt.emptyList(), null, false, "501", false, true, 0, 0L, new SPORecordAdditionalTexts(null, null, null, null), new SPORecordsSectionNumber("", ""), true), new SpoRecord("1", "Čelákovice", "Brandýs nad Labem", dataSource.nextInt(), null, "aktivována traťová část ETCS L", "", CollectionsKt.emptyList(), null, false, "501", false, true, 0, 0L, new SPORecordAdditionalTexts(null, null, null, null), new SPORecordsSectionNumber("", ""), true), new SpoRecord("1", "Nové Hradiště", "Horní Luhy", dataSource.nextInt(), null, "kolej č. 1\nzvýšená opatrnost – práce na trati", "", CollectionsKt.emptyList(), null, false, "501", false, true, 0, 0L, new SPORecordAdditionalTexts(null, null, null, null), new SPORecordsSectionNumber("", ""), true), new SpoRecord("1", "Dolní Potočná", "Zelený Vrch", dataSource.nextInt(), null, "dočasné omezení rychlosti 80 km/h", "", CollectionsKt.emptyList(), null, false, "501", false, true, 0, 0L, new SPORecordAdditionalTexts(null, null, null, null), new SPORecordsSectionNumber("", ""), true), new SpoRecord("1", "Podlesí", "Lipová Hora", dataSource.nextInt(), null, "přes nákladiště – zvuková signalizace", "", CollectionsKt.emptyList(), null, false, "326", false, true, 0, 0L, new SPORecordAdditionalTexts(null, null, null, null), new SPORecordsSectionNumber("", ""), true), new SpoRecord("1", "Kamenice nad Lesem", "Říční Údolí", dataSource.nextInt(), null, "kolej č. 3\nmísto pro křižování vlaků", "", CollectionsKt.emptyList(), null, false, "326", false, true, 0, 0L, new SPORecordAdditionalTexts(null, null, null, null), new SPORecordsSectionNumber("", ""), true), new SpoRecord("1", "Horská Studánka", "Tichá Louka", dataSource.nextInt(), null, "pomalá jízda – oprava mostu", "", CollectionsKt.emptyList(), null, false, "326", false, true, 0, 0L, new SPORecordAdditionalTexts(null, null, null, null), new SPORecordsSectionNumber("", ""), true), new SpoRecord("1", "Březová Ves", "Skalní Město", dataSource.nextInt(), null, "aktivována zkušební část ETCS", "", CollectionsKt.emptyList(), null, false, "326", false, true, 0, 0L, new SPORecordAdditionalTexts(null, null, null, null), new SPORecordsSectionNumber("", ""), true)}));
        // Shuffles in place, so the list from toMutableList must support set.
        Collections.shuffle(shuffled);
        // Collections.shuffle uses its own java.util.Random to set the order, separate from
        // dataSource, which only filled the number fields.
        return shuffled;
    }
}
