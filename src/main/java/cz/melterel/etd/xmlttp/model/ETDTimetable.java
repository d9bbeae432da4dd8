package cz.melterel.etd.xmlttp.model;

/**
 * {@code ETDTimetable} is the root timetable object read from XML. It holds the timetable attributes
 * (publisher, validity period, format version, start and end point, ...) together with the TTP list,
 * pictograms, shared attributes, route and SPO records.
 */
public final class ETDTimetable {

    /**
     * All fifteen attributes are kept as the raw strings read from XML, with no parsing or
     * validation. A field stays null when its attribute is absent, because the adapter calls a
     * setter only for attribute names it finds.
     */
    private String validityTo;
    private String trainRouter;
    private String formatRevision;
    /**
     * This is filled from the attribute named "bitmapDays" with a lower-case b. The EV record
     * reads "BitmapDays", and binder lookup is by exact name, so the two spellings are not
     * interchangeable.
     */
    private String bitmapDays;
    private String publisher;
    private String endPoint;
    private String releaseDate;
    private String regularDeparture;
    private String revision;
    private String version;
    private String startPoint;
    private String formatVersion;
    private String regularArrival;
    /**
     * This is filled from the attribute "TRIdent", and the accessors keep that spelling as
     * getTRIdent and setTRIdent.
     */
    private String tRIdent;
    /**
     * Neither here nor in the adapter is there a format check or an ordering check against
     * validityTo. Both stay as text, so comparing them needs parsing by the caller.
     */
    private String validityFrom;

    /**
     * The five child objects stay null when their element is missing. If an element occurs more
     * than once, each occurrence calls the setter again, so the last one read wins.
     */
    private TTPList ttpList;
    private Pictograms pictograms;
    private SharedAttributes sharedAttributes;
    private Route route;
    /**
     * This is filled from the element "SPORecords", whose upper-case spelling differs from the
     * class and field names.
     */
    private SpoRecords spoRecords;

    // Getters and Setters

    /**
     * {@code validityTo} specifies the end of the timetable's validity.
     *
     * @return {@code String} The end date string if present, otherwise {@code null}.
     */
    public final String getValidityTo() {
        return validityTo;
    }

    /**
     * Sets the end of the timetable's validity.
     *
     * @param validityTo The end date string to set.
     */
    public final void setValidityTo(String validityTo) {
        this.validityTo = validityTo;
    }

    /**
     * {@code trainRouter} is the {@code TrainRouter} attribute of the timetable.
     *
     * @return {@code String} The train router, if present; else {@code null}.
     */
    public final String getTrainRouter() {
        return trainRouter;
    }

    /**
     * Sets the {@code TrainRouter} attribute of the timetable.
     *
     * @param trainRouter The train router to set.
     */
    public final void setTrainRouter(String trainRouter) {
        this.trainRouter = trainRouter;
    }

    /**
     * {@code formatRevision} specifies the revision of the timetable format.
     *
     * @return {@code String} The format revision, if present; else {@code null}.
     */
    public final String getFormatRevision() {
        return formatRevision;
    }

    /**
     * Sets the revision of the timetable format.
     *
     * @param formatRevision The format revision to set.
     */
    public final void setFormatRevision(String formatRevision) {
        this.formatRevision = formatRevision;
    }


    /**
     * {@code bitmapDays} represents the bitmap of days of the timetable.
     *
     * @return {@code String} The bitmap of days, as a string, if present; else {@code null}.
     */
    public final String getBitmapDays() {
        return bitmapDays;
    }

    /**
     * Sets the bitmap of days of the timetable.
     *
     * @param bitmapDays The bitmap of days, as a string.
     */
    public final void setBitmapDays(String bitmapDays) {
        this.bitmapDays = bitmapDays;
    }

    /**
     * {@code publisher} specifies the publisher of the timetable.
     *
     * @return {@code String} The publisher if present, otherwise null.
     */
    public final String getPublisher() {
        return publisher;
    }

    /**
     * Sets the publisher of the timetable.
     *
     * @param publisher The publisher to set.
     */
    public final void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    /**
     * {@code endPoint} specifies the end point of the timetable.
     *
     * @return {@code String} The end point if present, otherwise null.
     */
    public final String getEndPoint() {
        return endPoint;
    }

    /**
     * Sets the end point of the timetable.
     *
     * @param endPoint The end point to set.
     */
    public final void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    /**
     * {@code releaseDate} is the release date of the timetable.
     *
     * @return {@code String} The date of release if present, otherwise null.
     */
    public final String getReleaseDate() {
        return releaseDate;
    }

    /**
     * Sets the release date of the timetable.
     *
     * @param releaseDate The date of release to set.
     */
    public final void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    /**
     * {@code regularDeparture} represents the regular departure time.
     *
     * @return {@code String} The regular departure time, if present, otherwise null.
     */
    public final String getRegularDeparture() {
        return regularDeparture;
    }

    /**
     * Sets the regular departure time.
     *
     * @param regularDeparture The regular departure time to set.
     */
    public final void setRegularDeparture(String regularDeparture) {
        this.regularDeparture = regularDeparture;
    }

    /**
     * {@code revision} is the revision of the timetable.
     *
     * @return {@code String} The revision identifier if present, otherwise null.
     */
    public final String getRevision() {
        return revision;
    }

    /**
     * Sets the revision of the timetable.
     *
     * @param revision The revision identifier to set.
     */
    public final void setRevision(String revision) {
        this.revision = revision;
    }

    /**
     * {@code version} is the version of the timetable.
     *
     * @return {@code String} The version if present, otherwise null.
     */
    public final String getVersion() {
        return version;
    }

    /**
     * Sets the version of the timetable.
     *
     * @param version The version to set.
     */
    public final void setVersion(String version) {
        this.version = version;
    }

    /**
     * {@code startPoint} represents the start point of the timetable.
     *
     * @return {@code String} The start point, if present, otherwise null.
     */
    public final String getStartPoint() {
        return startPoint;
    }

    /**
     * Sets the start point of the timetable.
     *
     * @param startPoint The start point to set.
     */
    public final void setStartPoint(String startPoint) {
        this.startPoint = startPoint;
    }

    /**
     * {@code formatVersion} is the version of the format used for this timetable.
     *
     * @return {@code String} The format version if present, otherwise null.
     */
    public final String getFormatVersion() {
        return formatVersion;
    }

    /**
     * Sets the version of the format used for this timetable.
     *
     * @param formatVersion The format version to set.
     */
    public final void setFormatVersion(String formatVersion) {
        this.formatVersion = formatVersion;
    }

    /**
     * {@code regularArrival} is the regular arrival time.
     *
     * @return {@code String} The arrival time if present, otherwise null.
     */
    public final String getRegularArrival() {
        return regularArrival;
    }

    /**
     * Sets the regular arrival time.
     *
     * @param regularArrival The arrival time to set.
     */
    public final void setRegularArrival(String regularArrival) {
        this.regularArrival = regularArrival;
    }

    /**
     * {@code TRIdent} is the train identification of the timetable.
     *
     * @return {@code String} The train identification, if present, otherwise null.
     */
    public final String getTRIdent() {
        return tRIdent;
    }

    /**
     * Sets the train identification of the timetable.
     *
     * @param tRIdent The train identification to set.
     */
    public final void setTRIdent(String tRIdent) {
        this.tRIdent = tRIdent;
    }

    /**
     * {@code validityFrom} specifies the start of the timetable's validity.
     *
     * @return {@code String} The start date string if present, otherwise {@code null}.
     */
    public final String getValidityFrom() {
        return validityFrom;
    }

    /**
     * Sets the start of the timetable's validity.
     *
     * @param validityFrom The start date string to set.
     */
    public final void setValidityFrom(String validityFrom) {
        this.validityFrom = validityFrom;
    }

    /**
     * {@code ttpList} is the TTP list of the timetable.
     *
     * @return Returns the TTP list if present, otherwise null.
     * @see TTPList
     */
    public final TTPList getTtpList() {
        // This returns the stored reference, so changes made through it are seen by this
        // timetable.
        return ttpList;
    }

    /**
     * Sets the TTP list of the timetable.
     *
     * @param ttpList The TTP list to set.
     */
    public final void setTtpList(TTPList ttpList) {
        // The reference is stored as given and shared with the caller, not copied.
        this.ttpList = ttpList;
    }

    /**
     * {@code pictograms} represents the pictograms of the timetable.
     *
     * @return Returns the pictograms if present, otherwise null.
     */
    public final Pictograms getPictograms() {
        return pictograms;
    }

    /**
     * Sets the pictograms of the timetable.
     *
     * @param pictograms The pictograms to set.
     */
    public final void setPictograms(Pictograms pictograms) {
        this.pictograms = pictograms;
    }

    /**
     * Returns the shared attributes of the timetable.
     *
     * @return {@link SharedAttributes} if present, otherwise null.
     */
    public final SharedAttributes getSharedAttributes() {
        return sharedAttributes;
    }

    /**
     * Sets the shared attributes of the timetable.
     *
     * @param sharedAttributes The {@link SharedAttributes} to be set.
     */
    public final void setSharedAttributes(SharedAttributes sharedAttributes) {
        this.sharedAttributes = sharedAttributes;
    }

    /**
     * Returns the route of the timetable.
     *
     * @return Returns a {@link Route} object if present, otherwise null.
     * @see Route
     */
    public final Route getRoute() {
        return route;
    }

    /**
     * Sets the route of the timetable.
     *
     * @param route The {@link Route} to set.
     * @see Route
     */
    public final void setRoute(Route route) {
        this.route = route;
    }

    /**
     * Returns the SPO records of the timetable.
     *
     * @return Returns a {@link SpoRecords} object if present, otherwise null.
     * @see SpoRecords
     */
    public final SpoRecords getSpoRecords() {
        return spoRecords;
    }

    /**
     * Sets the SPO records of the timetable.
     *
     * @param spoRecords The {@link SpoRecords} to set.
     * @see SpoRecords
     */
    public final void setSpoRecords(SpoRecords spoRecords) {
        this.spoRecords = spoRecords;
    }
}
