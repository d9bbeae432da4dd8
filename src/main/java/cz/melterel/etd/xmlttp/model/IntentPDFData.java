/*
 * Holds the PDF timetable intent's values, set once in the constructor. Most getters return the
 * field as it is. Two of them check for null each time they are called, and trIdent is read as
 * empty when null.
 */
package cz.melterel.etd.xmlttp.model;

import cz.melterel.etd.model.network2.requests.TTPRequestFilePart;
import exceptions.IntentIllegalDataException;

/**
 * What the PDF timetable screens receive in their intent extras (PdfOpenObserver puts them). A
 * missing file name or PA ident throws IntentIllegalDataException when read.
 */
public final class IntentPDFData {
    private final String via;
    private final String destination;
    private final int id;
    /**
     * May be null here, because the check is made in getPaIdent, so an instance without it can
     * still be built and printed.
     */
    private final String paIdent;
    private final boolean midnight;
    private final int trainNumber;
    private final boolean offline;
    private final String filename;
    /**
     * Stored as given, including null.
     */
    private final String trIdent;
    /**
     * May be null, and toString leaves it out.
     */
    private final TTPRequestFilePart ttpRequestFilePart;

    public IntentPDFData(String via, String destination, int id, String paIdent, boolean midnight, int trainNumber,
                         boolean offline, String filename, String trIdent, TTPRequestFilePart ttpRequestFilePart) {
        this.via = via;
        this.destination = destination;
        this.id = id;
        this.paIdent = paIdent;
        this.midnight = midnight;
        this.trainNumber = trainNumber;
        this.offline = offline;
        this.filename = filename;
        this.trIdent = trIdent;
        this.ttpRequestFilePart = ttpRequestFilePart;
    }

    public String getVia() {
        return via;
    }

    public String getDestination() {
        return destination;
    }

    public int getId() {
        return id;
    }

    public String getPaIdent() {
        // Throws on each call while the value is missing, so callers that read only other fields
        // are unaffected.
        if (paIdent == null) throw new IntentIllegalDataException("paIdent is missing");
        return paIdent;
    }

    public boolean isMidnight() {
        return midnight;
    }

    public int getTrainNumber() {
        return trainNumber;
    }

    public boolean isOffline() {
        return offline;
    }

    public String getFilename() {
        if (filename == null) throw new IntentIllegalDataException("filename is missing");
        return filename;
    }

    public String getTrIdent() {
        // Null becomes "", so callers that concatenate or compare it never get null.
        return trIdent == null ? "" : trIdent;
    }

    public TTPRequestFilePart getTtpRequestFilePart() {
        return ttpRequestFilePart;
    }

    @Override
    public String toString() {
        // Reads the fields directly, so a missing paIdent or filename prints as "null" instead of
        // throwing as the getters do.
        return "IntentPDFData(via=" + via + ", destination=" + destination + ", id=" + id + ", paIdent=" + paIdent
                + ", isMidnight=" + midnight + ", trainNumber=" + trainNumber + ", isOffline=" + offline
                + ", filename=" + filename + ", trIdent=" + trIdent + ")";
    }
}
