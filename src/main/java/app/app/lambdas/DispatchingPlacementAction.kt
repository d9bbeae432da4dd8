/*
 * DispatchingPlacementAction is a no-argument function whose invoke picks one of five routines by
 * kind, casting source and extra to the types that routine needs. Branch 0 places a coordinator
 * through one of three calls, chosen by whether extra carries a layer or a layer block. Branch 1
 * compares stored floats against fresh readings and, on a change, updates screen bounds and
 * records the node with adapter. Branch 3 walks a set's metadata words and passes each stored
 * element to extra.
 */
package app.lambdas

import H0.Q
import H0.W_2
import H0.Y_2
import H0.g_2
import I0.E1_2
import I0.G1_2
import android.graphics.Rect
import kotlin.jvm.internal.Lambda

class DispatchingPlacementAction(
    @JvmField val source: Any?,
    @JvmField val kind: Int,
    @JvmField val extra: Any?
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // coordinates come from lookahead's x when a().g0_3 is not null, and otherwise
                // from the placementScope of Q.a(placement.a).
                val placement = source as Y_2
                val lookahead = placement.a().g0_3
                val coordinates: F0.Z_2 = lookahead?.x
                    ?: (Q.a(placement.a) as I0.G_2).placementScope
                val other = extra as W_2
                val layerBlock = other.t0
                val layer = other.u0
                // A non-null layer takes priority and goes through f1 even when a layer block is
                // also set; without a layer, d0 receives the layer block, which may be null.
                if (layer != null) {
                    val coordinator = placement.a()
                    val position = other.v0
                    val zIndex = other.w0
                    // F0.Z_2.a runs with the same coordinates before each placement call, and the
                    // position is offset by the coordinator's p through d1.h_2.c.
                    F0.Z_2.a(coordinates, coordinator)
                    coordinator.f1(d1.h_2.c(position, coordinator.p), zIndex, layer)
                } else if (layerBlock == null) {
                    val placeable: F0.a0_2 = placement.a()
                    val position = other.v0
                    val zIndex = other.w0
                    F0.Z_2.a(coordinates, placeable)
                    placeable.d0(d1.h_2.c(position, placeable.p), zIndex, null)
                } else {
                    val placeable2: F0.a0_2 = placement.a()
                    val position = other.v0
                    val zIndex = other.w0
                    F0.Z_2.a(coordinates, placeable2)
                    placeable2.d0(d1.h_2.c(position, placeable2.p), zIndex, layerBlock)
                }
                return Unit
            }

            1 -> {
                val measureFunction = source as E1_2
                val other = measureFunction.p
                val oldHeight = measureFunction.q
                val newHeight = measureFunction.k
                val newWidth = measureFunction.n
                // Each difference is a fresh a.invoke() reading minus the stored value, and is 0
                // when either side is null; for example, a stored 10 and a fresh 12.5 give 2.5, so
                // the update below runs.
                val newWidth2 = if (other != null && newHeight != null) {
                    (other.a.invoke() as Number).toFloat() - newHeight.toFloat()
                } else 0.0f
                val measureSpec = if (oldHeight != null && newWidth != null) {
                    (oldHeight.a.invoke() as Number).toFloat() - newWidth.toFloat()
                } else 0.0f
                // Only a nonzero difference triggers the update; k and n are refreshed afterwards
                // in either case.
                if (newWidth2 != 0.0f || measureSpec != 0.0f) {
                    val node = measureFunction.d
                    val adapter = extra as I0.W_2
                    val intersectionNode = adapter.G(node)
                    val child = adapter.u().f(adapter.n) as G1_2?
                    if (child != null) {
                        // An IllegalStateException while computing or setting the bounds is
                        // swallowed, so invalidate and the node updates still run.
                        try {
                            val oldScreenX = adapter.o
                            if (oldScreenX != null) {
                                val bounds: Rect = adapter.l(child)
                                oldScreenX.a.setBoundsInScreen(bounds)
                            }
                        } catch (e: IllegalStateException) {
                        }
                    }
                    adapter.d.invalidate()
                    val childInfo = adapter.u().f(intersectionNode) as G1_2?
                    if (childInfo != null) {
                        val semanticsNode = childInfo.a
                        if (semanticsNode != null) {
                            val layoutNode = semanticsNode.c
                            if (layoutNode != null) {
                                // other and oldHeight are recorded for intersectionNode in q and r
                                // only when present, and B runs only when childInfo, its a and a's
                                // c are all non-null.
                                if (other != null) {
                                    adapter.q.h(intersectionNode, other)
                                }
                                if (oldHeight != null) {
                                    adapter.r.h(intersectionNode, oldHeight)
                                }
                                adapter.B(layoutNode)
                            }
                        }
                    }
                }
                // The fresh readings are stored here, so the next invoke measures its differences
                // from these values.
                if (other != null) {
                    measureFunction.k = other.a.invoke() as Float?
                }
                if (oldHeight != null) {
                    measureFunction.n = oldHeight.a.invoke() as Float?
                }
                return Unit
            }

            2 -> {
                (extra as N.W_2).n()
                val newValue = z.q_2.a
                (source as z.t_2).a.value = newValue
                return Unit
            }

            3 -> {
                // Walks the metadata words, eight slot bytes each, and hands every full slot's element on
                val set = source as u.G_2
                val elements = set.b
                val metadata = set.a
                // lastIndex is size minus 2, so the walk stops one word before the end, and a
                // metadata array shorter than two words skips the walk.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var index = 0
                    while (true) {
                        var word = metadata[index]
                        // A word that fails this test is skipped as a whole without inspecting its
                        // bytes.
                        if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                            // slotCount is 8 before the last index and 7 at it: with index 2 and
                            // lastIndex 5, (-3).inv() is 2 and ushr 31 gives 0; at index 5,
                            // (0).inv() is -1 and ushr 31 gives 1.
                            val slotCount = 8 - ((index - lastIndex).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                // The low byte is tested and then shifted off, so slot s of word
                                // index maps to element (index shl 3) + s; for example, index 2
                                // slot 3 is element 19.
                                if ((word and 0xffL) < 128L) {
                                    val element = elements[(index shl 3) + slot]
                                    (extra as V.z_2).A(element)
                                }
                                word = word shr 8
                            }
                            // A partial count means the final word was just handled, so the walk
                            // stops.
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (index == lastIndex) {
                            break
                        }
                        index++
                    }
                }
                return Unit
            }

            else -> {
                // Every kind above 3, and any negative kind, lands here and stores g_2.i's result
                // for this key into source's d.
                val key = F0.Y_2.a
                val value = g_2.i(extra as y.S_2, key)
                @Suppress("UNCHECKED_CAST")
                (source as kotlin.jvm.internal.y_2<Any?>).d = value
                return Unit
            }
        }
    }
}
