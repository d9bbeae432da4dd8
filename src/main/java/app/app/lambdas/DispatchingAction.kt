/*
 * DispatchingAction is a no-argument function whose invoke switches on kind, casts target to the
 * type that branch expects and runs one short routine. Depending on the branch it returns Unit, a
 * looked-up value or a Boolean search result. kind and target are fixed at construction, so each
 * instance takes the same branch on every call. Branch 0 walks the children of layoutDelegate.a
 * four times in a fixed order, and the later passes read what the earlier ones wrote. Branch 11
 * first searches a node chain, then that node's subtree, for the first n0.A_2.
 */
package app.lambdas

import H0.N_2
import H0.W_2
import H0.g_2
import H0.q_2
import H0.u0_2
import android.content.Context
import android.view.inputmethod.BaseInputConnection
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import kotlin.jvm.internal.Lambda

/**
 * Subclassing Lambda with arity 0 and implementing Function0 lets an instance be passed wherever a
 * no-argument Kotlin function is expected.
 */
class DispatchingAction(@JvmField val kind: Int, @JvmField val target: Any?) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val other = target as W_2
                val layoutDelegate = other.z0
                layoutDelegate.k = 0
                // First pass: each child's p0.r saves its old t into r, resets t to Int.MAX_VALUE
                // and clears l0, and an X of 2 becomes 3; the third pass compares against the r
                // saved here.
                val children = layoutDelegate.a.v()
                val childCount = children.k
                // The count > 0 guard is needed because a do-while runs its body once even on an
                // empty list; the count k is read once per pass, so the loop assumes the list does
                // not shrink while it runs.
                if (childCount > 0) {
                    val content = children.d
                    var index = 0
                    do {
                        val measurePassDelegate = (content[index] as N_2).p0.r
                        measurePassDelegate.r = measurePassDelegate.t
                        measurePassDelegate.t = Int.MAX_VALUE
                        measurePassDelegate.l0 = false
                        if (measurePassDelegate.X == 2) {
                            measurePassDelegate.X = 3
                        }
                    } while (++index < childCount)
                }
                // Second pass clears m0.d on every child before the call below, and the fourth
                // pass copies d into e, so e ends up with whatever d holds after that call.
                val lineChildren = layoutDelegate.a.v()
                val lineChildCount = lineChildren.k
                if (lineChildCount > 0) {
                    val content = lineChildren.d
                    var index = 0
                    do {
                        (content[index] as N_2).p0.r.m0.d = false
                    } while (++index < lineChildCount)
                }
                // This call sits after the reset passes and before the comparison pass, so a child
                // whose t() differs from the r saved earlier is one whose value changed across
                // this call.
                other.o().B0().n()
                val layoutNode = layoutDelegate.a
                val orderedChildren = layoutNode.v()
                val orderedCount = orderedChildren.k
                if (orderedCount > 0) {
                    val content = orderedChildren.d
                    var index = 0
                    do {
                        val child = content[index] as N_2
                        // Example: a child that saved 3 into r and now reports t() of 5 triggers
                        // L() and y() on layoutNode; these run once per mismatched child, and x0()
                        // is also called when t() is Int.MAX_VALUE.
                        if (child.p0.r.r != child.t()) {
                            layoutNode.L()
                            layoutNode.y()
                            if (child.t() == Int.MAX_VALUE) {
                                child.p0.r.x0()
                            }
                        }
                    } while (++index < orderedCount)
                }
                val finalChildren = layoutNode.v()
                val finalCount = finalChildren.k
                if (finalCount > 0) {
                    val content = finalChildren.d
                    var index = 0
                    do {
                        // Fourth pass copies each child's m0.d into m0.e, after d was cleared in
                        // the second pass and possibly set during the call in between.
                        val alignmentLines = (content[index] as N_2).p0.r.m0
                        alignmentLines.e = alignmentLines.d
                    } while (++index < finalCount)
                }
                return Unit
            }

            1 -> {
                // The same y0 object is passed to target and then has m0 rebuilt from its own
                // fields, so values target wrote into j0, l0 or k0 feed into g0.b.
                val scope = u0_2.y0
                (target as Function1<p0.Q, *>).invoke(scope)
                scope.m0 = scope.g0.b(scope.j0, scope.l0, scope.k0)
                return Unit
            }

            2 -> {
                // Returns target unchanged after the cast; a target of another type, or null,
                // makes the cast throw.
                return target as Q0.g_2
            }

            3 -> {
                return (target as J.v0_2).d()
            }

            4 -> {
                // The exception is built with a fixed message and type string and reported through
                // onError rather than thrown, so the caller of invoke still gets Unit.
                val exception = M1.i_2(
                    "Your device doesn't support credential manager",
                    "androidx.credentials.TYPE_CREATE_CREDENTIAL_UNSUPPORTED_EXCEPTION"
                )
                (target as L1.j).onError(exception)
                return Unit
            }

            5 -> {
                // Reading value initializes the Lazy if it has not been yet, and the result's
                // viewModelStore is returned.
                return ((target as Lazy<*>).value as androidx.lifecycle.F0_2).viewModelStore
            }

            6 -> {
                // Passing false for fullEditor makes a basic connection over the view taken from
                // a.
                return BaseInputConnection((target as W0.I_2).a, false)
            }

            7 -> {
                (target as d.H_2).b()
                return Unit
            }

            8 -> {
                // Falls back to a new empty ArrayList when h's value or its d is null, so this
                // branch does not return null; a non-null d is returned as is.
                val composeMutableState = (target as q2.y_2).h.value as Ja.l_2?
                if (composeMutableState != null) {
                    val transientRecompositionScopes = composeMutableState.d as List<*>?
                    if (transientRecompositionScopes != null) {
                        return transientRecompositionScopes
                    }
                }
                return ArrayList<Any?>()
            }

            9 -> {
                return Jb.l_2.N(target as Context)
            }

            10 -> {
                val other = target as v0.J_2
                // Bumps the int state only while l still equals it: with l 4 and state 4 the state
                // becomes 5, and further calls leave it at 5 until l changes.
                val recordedValue = other.l
                val composeMutableState2: ParcelableSnapshotMutableIntState = other.i
                if (recordedValue == composeMutableState2.f()) {
                    composeMutableState2.g(composeMutableState2.f() + 1)
                }
                return Unit
            }

            11 -> {
                // Looks at the node and its delegates first, then at its children, for the first n0.A_2 node
                val composeSlotTable: i0.p_2 = target as y.Q
                // First phase walks from d itself: an n0.A_2 ends the search, and a q_2 whose k
                // has bit 0x400 is replaced by its g0 delegates that carry the bit; a single
                // delegate is followed directly, while several are collected in inclusive and
                // drawn out through g_2.f.
                var node: i0.p_2? = composeSlotTable.d
                var inclusive: X.d_2<i0.p_2>? = null
                // found stays false when neither phase reaches an n0.A_2.
                var found = false
                while (true) {
                    val direction = n0.x_2.d
                    if (node == null) {
                        val self = composeSlotTable.d
                        if (!self.Z) {
                            // The child phase requires the Z flag on the starting node; an
                            // unattached node throws rather than returning false.
                            throw IllegalStateException("visitChildren called on an unattached node")
                        }
                        // The stack starts with room for 16 entries; with no q, g_2.b seeds it
                        // from the node itself, otherwise the first child is pushed.
                        val stack = X.d_2(arrayOfNulls<i0.p_2>(16))
                        val firstChild = self.q
                        if (firstChild == null) {
                            g_2.b(stack, self)
                        } else {
                            stack.c(firstChild)
                        }
                        search@ while (stack.n()) {
                            var current: i0.p_2? = stack.p(stack.k - 1) as i0.p_2
                            // A popped node whose n lacks bit 0x400 is not searched itself; it
                            // goes to g_2.b and the loop takes the next stack entry.
                            if ((current.n and 0x400) == 0) {
                                g_2.b(stack, current)
                                continue@search
                            }
                            while (current != null) {
                                // Along the q chain, the first entry whose k has bit 0x400 gets
                                // the same delegate expansion as the first phase, with pending as
                                // its stack; the break after it leaves the chain, so later
                                // siblings are not visited.
                                if ((current.k and 0x400) != 0) {
                                    var pending: X.d_2<i0.p_2>? = null
                                    while (current != null) {
                                        if (current is n0.A_2) {
                                            // J0().a chooses between the two n0.d_2 calls, the
                                            // Boolean result becomes found, and break@search ends
                                            // the stack loop before the outer loop exits.
                                            found = if (current.J0().a) {
                                                n0.d_2.B(current)
                                            } else {
                                                n0.d_2.i(current, 7, direction)
                                            }
                                            break@search
                                        }
                                        if ((current.k and 0x400) != 0 && current is q_2) {
                                            var delegate = current.g0
                                            var count = 0
                                            while (delegate != null) {
                                                if ((delegate.k and 0x400) != 0) {
                                                    if (++count == 1) {
                                                        current = delegate
                                                    } else {
                                                        if (pending == null) {
                                                            pending = X.d_2(arrayOfNulls<i0.p_2>(16))
                                                        }
                                                        if (current != null) {
                                                            pending.c(current)
                                                            current = null
                                                        }
                                                        pending.c(delegate)
                                                    }
                                                }
                                                delegate = delegate.q
                                            }
                                            // With exactly one matching delegate, current already
                                            // points at it, so continue tests it directly; zero or
                                            // several matches fall through to g_2.f(pending).
                                            if (count == 1) {
                                                continue
                                            }
                                        }
                                        current = g_2.f(pending)
                                    }
                                    break
                                }
                                current = current.q
                            }
                        }
                        // The outer loop ends here once the child phase is done, whether or not a
                        // match was found.
                        break
                    }
                    if (node is n0.A_2) {
                        found = if (node.J0().a) {
                            n0.d_2.B(node)
                        } else {
                            n0.d_2.i(node, 7, direction)
                        }
                        break
                    }
                    if ((node.k and 0x400) != 0 && node is q_2) {
                        var delegate = node.g0
                        var count = 0
                        while (delegate != null) {
                            if ((delegate.k and 0x400) != 0) {
                                if (++count == 1) {
                                    node = delegate
                                } else {
                                    if (inclusive == null) {
                                        inclusive = X.d_2(arrayOfNulls<i0.p_2>(16))
                                    }
                                    if (node != null) {
                                        inclusive.c(node)
                                        node = null
                                    }
                                    inclusive.c(delegate)
                                }
                            }
                            delegate = delegate.q
                        }
                        if (count == 1) {
                            continue
                        }
                    }
                    node = g_2.f(inclusive)
                }
                return found
            }

            else -> {
                // Every kind outside 0 to 11, negatives included, lands here and returns o0.c_2's
                // result for target's u0.
                return o0.c_2((target as y.m0_2).u0)
            }
        }
    }
}
