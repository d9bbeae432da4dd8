/*
 * Holds eleven sub-objects read from a SharedAttributes element, one field per child tag, each
 * with a plain getter and setter. Every field starts null and stays null unless its adapter meets
 * the matching child; a repeated child replaces the earlier value.
 */
package cz.melterel.etd.xmlttp.model;

public final class SharedAttributes {

    public static final int $stable = 8;

    private BrakePercentsRow brakePercentsRow;

    private Cables cables;

    /**
     * Named eVFunctions, with the accessors getEVFunctions and setEVFunctions; the adapter maps
     * the EVFunctions tag to it.
     */
    private EVFunctions eVFunctions;

    /**
     * Filled from the EVs tag, although the field name is all lowercase.
     */
    private EVs evs;

    private InterferenceNotes interferenceNotes;

    private KindsOfTrain kindsOfTrain;

    private Notes notes;

    private RollingResistances rollingResistances;

    private TrainParameters trainParameters;

    private TrainTypes trainTypes;

    private WayBrakes wayBrakes;


    /**
     * Getters return the stored reference itself, so changes made through it are visible in this
     * object.
     */
    public final BrakePercentsRow getBrakePercentsRow() {
        return brakePercentsRow;
    }

    public final Cables getCables() {
        return cables;
    }

    public final EVFunctions getEVFunctions() {
        return eVFunctions;
    }

    public final EVs getEvs() {
        return evs;
    }

    public final InterferenceNotes getInterferenceNotes() {
        return interferenceNotes;
    }

    public final KindsOfTrain getKindsOfTrain() {
        return kindsOfTrain;
    }

    public final Notes getNotes() {
        return notes;
    }

    public final RollingResistances getRollingResistances() {
        return rollingResistances;
    }

    public final TrainParameters getTrainParameters() {
        return trainParameters;
    }

    public final TrainTypes getTrainTypes() {
        return trainTypes;
    }

    public final WayBrakes getWayBrakes() {
        return wayBrakes;
    }


    /**
     * Setters store the reference as given, with no copy and no null check, so passing null clears
     * the field.
     */
    public final void setBrakePercentsRow(BrakePercentsRow brakePercentsRow) {
        this.brakePercentsRow = brakePercentsRow;
    }

    public final void setCables(Cables cables) {
        this.cables = cables;
    }

    public final void setEVFunctions(EVFunctions eVFunctions) {
        this.eVFunctions = eVFunctions;
    }

    public final void setEvs(EVs evs) {
        this.evs = evs;
    }

    public final void setInterferenceNotes(InterferenceNotes interferenceNotes) {
        this.interferenceNotes = interferenceNotes;
    }

    public final void setKindsOfTrain(KindsOfTrain kindsOfTrain) {
        this.kindsOfTrain = kindsOfTrain;
    }

    public final void setNotes(Notes notes) {
        this.notes = notes;
    }

    public final void setRollingResistances(RollingResistances rollingResistances) {
        this.rollingResistances = rollingResistances;
    }

    public final void setTrainParameters(TrainParameters trainParameters) {
        this.trainParameters = trainParameters;
    }

    public final void setTrainTypes(TrainTypes trainTypes) {
        this.trainTypes = trainTypes;
    }

    public final void setWayBrakes(WayBrakes wayBrakes) {
        this.wayBrakes = wayBrakes;
    }
}
