package components

/*
 * Firebase Components' component model, with the fields BluetoothUi's copies of the library's
 * cycle check and library-version components read and set directly.
 */

/** Hands a factory the instances it depends on. */
interface ComponentContainer {
    fun <T> get(anInterface: Class<T>): T
}

/** Creates a component's instance. */
fun interface ComponentFactory<T> {
    fun create(container: ComponentContainer): T
}

/**
 * A dependency on an interface. type: 0 optional, 1 required, 2 a set of contributions;
 * injection: 0 direct, 1 provider, 2 deferred.
 */
class Dependency(val anInterface: Class<*>, val type: Int, val injection: Int) {
    companion object {
        @JvmStatic
        fun required(anInterface: Class<*>) = Dependency(anInterface, 1, 0)
    }
}

/** A component: the interfaces it provides, what it needs and how it is made. type 1 is a set contribution. */
class Component<T>(
    val providedInterfaces: Set<Class<in T>>,
    val dependencies: Set<Dependency>,
    val type: Int,
    val factory: ComponentFactory<T>?,
) {
    override fun toString() = "Component<${providedInterfaces.joinToString()}>{$type, deps=${dependencies.map { it.anInterface }}}"

    class Builder<T>(anInterface: Class<T>) {
        private val providedInterfaces = mutableSetOf<Class<in T>>(anInterface)
        private val dependencies = mutableSetOf<Dependency>()
        var type = 0
        var factory: ComponentFactory<T>? = null

        fun add(dependency: Dependency): Builder<T> = apply {
            require(dependency.anInterface !in providedInterfaces) { "Components are not allowed to depend on interfaces they themselves provide." }
            dependencies.add(dependency)
        }

        fun build(): Component<T> {
            checkNotNull(factory) { "Missing required property: factory." }
            return Component(providedInterfaces.toSet(), dependencies.toSet(), type, factory)
        }
    }

    companion object {
        @JvmStatic
        fun <T> builder(anInterface: Class<T>) = Builder(anInterface)
    }
}

/** A provided interface as the cycle check indexes it: single provider or set contribution. */
data class Dep(val anInterface: Class<*>, val isSet: Boolean)

/** A component in the cycle check's graph, with its edges both ways. */
class ComponentNode(val component: Component<*>) {
    val dependencies: MutableSet<ComponentNode> = HashSet()
    val dependents: MutableSet<ComponentNode> = HashSet()
}

/** Thrown when the components depend on each other in a cycle. */
class DependencyCycleException(message: String) : RuntimeException(message)
