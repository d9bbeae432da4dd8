package app.io

/** Bytes the timetable activity keeps between a save and a restore of its state. */
class ProtoBuffer(val bytes: ByteArray)
