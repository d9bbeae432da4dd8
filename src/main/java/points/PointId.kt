package points

/**
 * The sign drawn for an electric-rail signal of a timetable point (ID_xx: the sign's number in the
 * signal table; ID_DELICNIK: the section insulator); ID_UNSPECIFIED for codes without a sign.
 */
enum class PointId {
    ID_28,
    ID_30,
    ID_31,
    ID_33,
    ID_34,
    ID_35,
    ID_36,
    ID_37,
    ID_38,
    ID_39,
    ID_DELICNIK,
    ID_UNSPECIFIED
}
