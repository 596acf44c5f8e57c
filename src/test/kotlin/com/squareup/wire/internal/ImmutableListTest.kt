/*
 * Checks that ImmutableList copies its source when it is built, so a later addition to the source
 * doesn't show, and that it is RandomAccess. It also checks that Java serialization reads it back
 * as a list with the same elements that is not an ImmutableList and that rejects add.
 */
package com.squareup.wire.internal

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.RandomAccess
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ImmutableListTest {
    @Test
    fun `copies the list and serializes as an unmodifiable java list`() {
        val source = mutableListOf("a", "b")
        val list = ImmutableList(source)
        source += "c"
        assertEquals(listOf("a", "b"), list)
        assertTrue(list is RandomAccess)

        // Closing the ObjectOutputStream through use flushes it into the byte stream before
        // toByteArray reads the bytes.
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(list) } }.toByteArray()
        val read = ObjectInputStream(ByteArrayInputStream(bytes)).use { it.readObject() } as MutableList<String>
        assertEquals(listOf("a", "b"), read)
        assertFalse(read is ImmutableList<*>)
        assertThrows(UnsupportedOperationException::class.java) { read.add("c") }
    }
}
