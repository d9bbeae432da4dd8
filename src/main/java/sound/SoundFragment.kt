package sound

/** The map screen under the name its sound-stop button's state handler (UiActionHandler kind 8, from MapFragment) uses. */
typealias SoundFragment = app.map.ui.MapFragment
