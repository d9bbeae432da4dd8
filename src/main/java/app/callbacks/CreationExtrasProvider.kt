package app.callbacks

import androidx.lifecycle.F0_2
import androidx.lifecycle.r_2
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.m_2

class CreationExtrasProvider(private val viewModelLazy: Lazy<*>, private val switchId: Int) : m_2(0), Function0<Any?> {
    override fun invoke(): Any? {
        // switchId is ignored. Yields CreationExtras.Empty when the safe cast or the extras come
        // back null.
        return ((viewModelLazy.value as F0_2) as? r_2)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
