package app.xmlttp

import androidx.lifecycle.ViewModel

/**
 * Hands a helper the view model it reports its results to.
 */
class ResponseCallback(val viewModel: ViewModel)
