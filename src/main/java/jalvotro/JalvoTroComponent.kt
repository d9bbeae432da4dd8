package jalvotro

/** Hilt's generated injector of the reverse ride list (JalvoTroReverseFragment_GeneratedInjector). */
interface JalvoTroComponent {
    fun inject(fragment: JalvoTroReverseFragment)
}
