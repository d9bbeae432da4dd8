package cz.melterel.etd.xmlttp.model;

/**
 * {@code EVFunction} holds an EV function: its identifier and its text handle.
 */
public final class EVFunction {
    /**
     * Both fields are raw strings from XML attributes and stay null when their attribute is
     * absent. No check is made that id is unique among functions.
     */
    private String textHandle;
    private String id;

    /**
     * {@code textHandle} specifies the text handle of the function.
     *
     * @return {@code String} The text handle of the function.
     */
    public final String getTextHandle() {
        return textHandle;
    }

    /**
     * Sets the text handle of the function.
     *
     * @param textHandle The text handle to set.
     */
    public final void setTextHandle(String textHandle) {
        this.textHandle = textHandle;
    }

    /**
     * {@code id} represents the identifier of the function.
     *
     * @return {@code String} The identifier of the function.
     */
    public final String getId() {
        return id;
    }

    /**
     * Sets the identifier of the function.
     *
     * @param id The identifier to assign to the function.
     */
    public final void setId(String id) {
        this.id = id;
    }
}
