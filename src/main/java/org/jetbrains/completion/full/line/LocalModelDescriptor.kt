/*
 * Holds the inference type of a local model in one field.
 */
package org.jetbrains.completion.full.line

data class LocalModelDescriptor(
    val inferenceType: LocalInferenceType,
)
