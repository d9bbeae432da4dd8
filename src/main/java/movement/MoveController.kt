package movement

/**
 * What asks to move the current timetable row: a gesture on the list in GPS mode ([SwipeMove],
 * [DragMove], [FlingMove]), a tap in MANUAL mode ([ManualMove]) or the clock in TIME mode
 * ([StationMover]).
 */
interface MoveController

class SwipeMove : MoveController

class DragMove : MoveController

class FlingMove : MoveController

class ManualMove : MoveController
