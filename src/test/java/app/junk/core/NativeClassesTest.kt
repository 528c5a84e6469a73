package app.junk.core

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NativeClassesTest {
    @Test
    fun everyClassLoadsThroughTheStandIn() {
        val names = File("target/classes/app/junk/core").list()!!.map { "app.junk.core." + it.removeSuffix(".class") }
        val loaded = names.map { Class.forName(it, true, javaClass.classLoader).name }
        assertEquals(names, loaded)
        // the stand-in binds no body, so a native call fails as with the library absent
        assertThrows(UnsatisfiedLinkError::class.java) { CollectionUtils.illlILllLlliIIlLIiILLIiLiiiLIlLiIlL(1) }
    }
}
