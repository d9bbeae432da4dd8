package cz.melterel.etd.xmlttp.model;

/** Timetable XML element <TrainParameter>; its fields are not read yet (no $$TypeAdapter). */
public final class TrainParameter {
}
