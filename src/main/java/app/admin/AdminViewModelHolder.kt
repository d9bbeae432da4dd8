package app.admin

import cz.melterel.etd.main.fragments.adminfragment.viewmodels.AdminViewModel

/**
 * A screen that holds the admin view model lazily (SwitchCallback2 kind 9 sets its app-logs
 * visibility through it).
 */
interface AdminViewModelHolder {
    val adminViewModel: Lazy<AdminViewModel>
}
