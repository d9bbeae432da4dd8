package app.ui.layout

import kotlinx.coroutines.CoroutineScope

/**
 * AppModule's second module: it provides nothing and is only passed to AppModule's constructor.
 * DI id 46 also makes one for the simulation screen, holding its view model's scope.
 */
class ThreadPoolHolder() {
    var scope: CoroutineScope? = null
    var owner: Any? = null

    constructor(scope: CoroutineScope, owner: Any) : this() {
        this.scope = scope
        this.owner = owner
    }
}
