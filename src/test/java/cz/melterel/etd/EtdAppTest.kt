/*
 * Checks what the application sets up at start. It must return the same generated component and
 * the same database each time, hand out the database's user DAO, and install CrashHandler as the
 * default uncaught exception handler.
 */
package cz.melterel.etd

import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EtdAppTest {

    @Test
    fun appStartsWithItsSingletonComponent() {
        val app = RuntimeEnvironment.getApplication() as EtdApp
        val component = app.generatedComponent() as AppModule

        assertSame(component, app.generatedComponent())
        // The database provider must return the same instance on every call.
        assertSame(component.databaseInstanceProvider.get(), component.databaseInstanceProvider.get())
        assertSame(component.userDaoProvider.get(), component.databaseInstanceProvider.get().userDao)
        // The handler is installed during application start-up, before any test code runs.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CrashHandler)
    }
}
