/*
 * Holds the Language entries read from a container element; the list is null when there were none.
 */
package cz.melterel.etd.xmlttp.model;

import java.util.List;

public final class Languages {
    private List<Language> language;

    public final List<Language> getLanguage() {
        return this.language;
    }

    public final void setLanguage(List<Language> language) {
        this.language = language;
    }

}
