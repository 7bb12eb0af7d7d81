package com.bellabex.txtturn

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourcePinTest {

    /**
     * Every resource the app defines under a name R holds must carry R's number, so the code's
     * numbers and the compiled resources agree (anim, attr and styleable are not pinned).
     */
    @Test
    fun everyPinnedFieldNamesItsCompiledResource() {
        val res = RuntimeEnvironment.getApplication().resources
        var checked = 0
        for (type in R::class.java.declaredClasses) {
            val typeName = type.simpleName
            if (typeName in setOf("anim", "attr", "styleable")) continue
            for (field in type.declaredFields) {
                val id = field.getInt(null)
                val name = listOf(field.name, field.name.replace('_', '.'))
                    .firstOrNull { res.getIdentifier(it, typeName, "com.bellabex.txtturn") != 0 } ?: continue
                assertEquals("$typeName/$name", id, res.getIdentifier(name, typeName, "com.bellabex.txtturn"))
                assertEquals(typeName, res.getResourceTypeName(id))
                assertEquals(name, res.getResourceEntryName(id))
                checked++
            }
        }
        // every id and every layout of the screens are among them
        assertTrue(checked >= R.id::class.java.declaredFields.size + 40)
    }
}
