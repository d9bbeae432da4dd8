/*
 * Three special symbols, each tied to a fixed name string given at construction and returned by
 * getSymbolName; getEntries lists them in declaration order.
 */
package cz.melterel.etd.xmlttp.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum SpecialSymbol {

    SYMBOL_T("OdjNaskokVyst"),
    SYMBOL_TRIANGLE("OdjNaskokPrij"),
    SYMBOL_PLUS("DoprDuvody");


    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Final and set only by the constructor, so each constant keeps its name.
     */
    private final String symbolName;

    SpecialSymbol(String symbolName) {
        this.symbolName = symbolName;
    }


    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getSymbolName() {
        return symbolName;
    }

}
