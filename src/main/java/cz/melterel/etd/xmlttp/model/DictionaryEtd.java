/*
 * Plain holder for the three top-level parts of a dictionary document, filled through its setters
 * by DictionaryEtd$$TypeAdapter.
 */
package cz.melterel.etd.xmlttp.model;

public final class DictionaryEtd {

    /**
     * Each field stays null when its element is absent, and a repeated element keeps only the last
     * one read.
     */
    private Header header;
    private Languages languages;
    private TextHandles textHandles;

    public final Header getHeader() {
        return this.header;
    }

    public final Languages getLanguages() {
        return this.languages;
    }

    public final TextHandles getTextHandles() {
        return this.textHandles;
    }

    public final void setHeader(Header header) {
        this.header = header;
    }

    public final void setLanguages(Languages languages) {
        this.languages = languages;
    }

    public final void setTextHandles(TextHandles textHandles) {
        this.textHandles = textHandles;
    }

}
