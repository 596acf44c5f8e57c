package org.jetbrains.completion.full.line.local.generation

import com.intellij.openapi.vfs.VirtualFile

fun concatenate(arrays: List<IntArray>): IntArray {
    // An empty list gives an empty array.
    val result = IntArray(arrays.sumOf { it.size })
    var offset = 0
    for (array in arrays) {
        array.copyInto(result, offset)
        offset += array.size
    }
    return result
}

/**
 * Directories breadth first from this one, a directory's subdirectories and its parent being its
 * neighbours, so nearer directories come first. Each passes the filter and comes once.
 */
fun VirtualFile.traverseAllDirectoriesFrom(filter: (VirtualFile) -> Boolean): Sequence<VirtualFile> = sequence {
    // The start is marked visited even when the filter rejects it; a rejected start yields an
    // empty sequence.
    val visited = hashSetOf(this@traverseAllDirectoriesFrom)
    val queue = ArrayDeque(listOf(this@traverseAllDirectoriesFrom).filter(filter))
    while (queue.isNotEmpty()) {
        val directory = queue.removeFirst()
        yield(directory)
        // Taking the parent as a neighbour lets the search climb and reach siblings; the sequence
        // is lazy, so children are listed only as far as the caller reads.
        val neighbours = directory.children.filter { it.isDirectory } + directory.parent
        for (neighbour in neighbours) {
            // Marked visited before filtering, so a rejected directory is never tested again.
            if (visited.add(neighbour) && filter(neighbour)) queue.addLast(neighbour)
        }
    }
}
