/*
 * Checks that ModelConfig.fromFile parses a JSON file in a temporary directory, mapping n_head,
 * n_embd, n_layer, vocab_size and n_ctx onto the constructor's arguments in that order.
 */
package org.jetbrains.completion.full.line.local.generation.model

import java.io.File
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class ModelConfigTest {
    @Test
    fun `fromFile reads the fields by their json names`(@TempDir dir: File) {
        val file = File(dir, "config.json")
        file.writeText("""{"n_head": 1, "n_embd": 2, "n_layer": 3, "vocab_size": 4, "n_ctx": 5}""")
        assertEquals(ModelConfig(1, 2, 3, 4, 5), ModelConfig.fromFile(file))
    }
}
