package app.search.ui

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

/**
 * A fragment over a view binding: the view models it shares with its activity, its keyboard and its
 * loading dialog.
 */
abstract class ViewBindingFragment<B : ViewBinding> : Fragment() {
    private var boundViews: B? = null
    private var loadingDialog: AlertDialog? = null

    /** The activity's view model of type T (from the activity's view-model factory). */
    inline fun <reified T : ViewModel> getViewModelInstance(): T = ViewModelProvider(requireActivity())[T::class.java]

    /** Keeps the binding whose root the keyboard is hidden from. */
    open fun setupViews(binding: B) {
        boundViews = binding
    }

    fun showKeyboard(field: EditText) {
        field.requestFocus()
        val manager = field.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard(field: View) {
        val manager = field.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(field.windowToken, 0)
    }

    fun hideKeyboard() {
        val view = boundViews?.root ?: view ?: return
        hideKeyboard(view)
    }

    fun showLoadingDialog() {
        if (loadingDialog?.isShowing == true) return
        loadingDialog = AlertDialog.Builder(requireContext())
            .setView(ProgressBar(requireContext()))
            .setCancelable(false)
            .show()
    }

    fun hideLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun onDestroyView() {
        hideLoadingDialog()
        boundViews = null
        super.onDestroyView()
    }
}
