/*
 * Returns a LayoutFactoryHolder for factory; a new holder is built and stored with l0 only when
 * composer.g flags the factory or the slot holds V.n_2.a, with the lookup done between b0 and r.
 */
package app.ui.layout

class RememberedFactoryLambda(
    val factory: LayoutFactory
) : Function3<i0.q_2, V.t_2, Int, Any> {

    override fun invoke(scope: i0.q_2, composer: V.t_2, changed: Int): Any {
        composer.b0(-1415685722)
        val factoryChanged = composer.g(factory)
        var holder = composer.Q()
        if (factoryChanged || holder === V.n_2.a) {
            holder = LayoutFactoryHolder(factory)
            composer.l0(holder)
        }
        val result = holder as LayoutFactoryHolder
        composer.r(false)
        return result
    }
}
