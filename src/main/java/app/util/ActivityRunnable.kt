package app.util

import android.app.Activity
import com.yubico.yubikit.android.R
import com.yubico.yubikit.android.ui.YubiKeyPromptActivity

/**
 * A runnable posted to an activity's UI thread; kind 0 is YubiKit's prompt (a copy of its lambda, run from
 * app.tasks2.DelegatingRunnable kind 1): once no USB key is left, the help text asks to plug one in (or tap one
 * where NFC is on). YubiKit keeps the members private, so they are reached as its own lambda reaches them.
 */
class ActivityRunnable(val kind: Int, val activity: Activity) : Runnable {
    override fun run() {
        val prompt = activity as YubiKeyPromptActivity
        val hasNfc = YubiKeyPromptActivity::class.java.getDeclaredField("hasNfc").apply { isAccessible = true }.getBoolean(prompt)
        val text = if (hasNfc) R.string.yubikit_prompt_plug_in_or_tap else R.string.yubikit_prompt_plug_in
        YubiKeyPromptActivity::class.java.getDeclaredMethod("setHelpText", Int::class.javaPrimitiveType)
            .apply { isAccessible = true }
            .invoke(prompt, text)
    }
}
