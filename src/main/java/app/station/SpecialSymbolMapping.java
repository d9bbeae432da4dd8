/*
 * Maps SpecialSymbol ordinals to the case numbers 1 to 3 for switch statements; any ordinal not
 * listed stays 0.
 */
package app.station;

import cz.melterel.etd.xmlttp.model.SpecialSymbol;

// Ordinal lookup table for switches over SpecialSymbol
public abstract class SpecialSymbolMapping {
    public static final int[] $SwitchMap$cz$cdis$etd$xmlttp$model$SpecialSymbol;

    static {
        int[] is = new int[SpecialSymbol.values().length];
        // Each entry is guarded against NoSuchFieldError, so a constant absent at run time leaves
        // its slot at 0 instead of failing class initialization.
        try {
            is[SpecialSymbol.SYMBOL_T.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SpecialSymbol.SYMBOL_TRIANGLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[SpecialSymbol.SYMBOL_PLUS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$cz$cdis$etd$xmlttp$model$SpecialSymbol = is;
    }
}
