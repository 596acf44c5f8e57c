/*
 * Holds model dimensions read from a JSON config, where Gson maps each snake_case key, such as
 * n_ctx, onto its field through SerializedName.
 */
package org.jetbrains.completion.full.line.local.generation.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.File

internal data class ModelConfig(
    @SerializedName("n_head")
    val numAttentionHeads: Int,

    @SerializedName("n_embd")
    val hiddenSize: Int,

    @SerializedName("n_layer")
    val numLayer: Int,

    @SerializedName("vocab_size")
    val vocabSize: Int,

    @SerializedName("n_ctx")
    val maxSeqLen: Int
) {
    companion object {
        /**
         * Reads the whole file as text and parses it in one call; if a key is absent from the
         * JSON, its Int field is left at 0, because Gson bypasses the constructor.
         */
        fun fromFile(configFile: File): ModelConfig {
            return Gson().fromJson(
                configFile.readText(),
                ModelConfig::class.java
            )
        }
    }
}
