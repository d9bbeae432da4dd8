/*
 * Clears all user data through the main view model, then logs out.
 */
package app.main.callbacks

import cz.melterel.etd.main.MainActivity

suspend fun loadModel(activity: MainActivity){
    activity.mainViewModel.clearAllUserData()
    activity.logOut();
}
