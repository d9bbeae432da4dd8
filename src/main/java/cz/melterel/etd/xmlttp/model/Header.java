/*
 * Plain holder for the version, publisher and issue date read from an XML header's attributes. All
 * three are unparsed strings and stay null when their attribute is missing.
 */
package cz.melterel.etd.xmlttp.model;

public final class Header {

    private String dateIssue;
    private String publisher;
    private String version;

    public String getDateIssue() {
        return dateIssue;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getVersion() {
        return version;
    }

    public void setDateIssue(String dateIssue) {
        this.dateIssue = dateIssue;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
