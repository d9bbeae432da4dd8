/*
 * Creates four preference groups (text size, start mode, sorting and visual settings), each bound
 * to the same Application passed in.
 */
package cz.melterel.etd.xmlttp.model

import app.prefs.SortSettings
import app.prefs.StartModeSettings
import app.prefs.TextSizeSettings
import app.prefs.VisualSettings

import android.app.Application

class SettingsXml(application: Application) {
  val settingsTextSize = TextSizeSettings(application)
  val settingsStartMode = StartModeSettings(application)
  val settingsSortType = SortSettings(application)
  val settingsVisualXml = VisualSettings(application)
}
