/*
 * Wraps a private ArrayList copy of the given list as a read-only, RandomAccess list. Java
 * serialization writes a JDK unmodifiable list in its place.
 */
package com.squareup.wire.internal

import java.io.ObjectStreamException
import java.io.Serializable
import java.util.Collections
import java.util.RandomAccess

/**
 * Read-only view of a [java.util.ArrayList] which behaves as RandomAccess.
 */
internal class ImmutableList<out T>(list: List<@UnsafeVariance T>) : AbstractList<T>(), RandomAccess, Serializable {

  /**
   * Copying here means later changes to the caller's list do not show through this view.
   */
  private val list: ArrayList<@UnsafeVariance T> = ArrayList(list)

  override val size: Int
    get() = list.size

  override fun get(index: Int): T = list[index]

  override fun toArray(): Array<Any?> = (list as Collection<Any?>).toTypedArray()

  /**
   * Serialization swaps this object for Collections.unmodifiableList over the copy.
   */
  @Throws(ObjectStreamException::class)
  private fun writeReplace(): Any = Collections.unmodifiableList(list)
}
