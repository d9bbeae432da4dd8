package fabmenu

/** An entry of a floating button's menu (SPO, ETCS, ...) under the name InputEventForwarder checks it by. */
typealias FabMenuItem = app.station.MenuItem2
