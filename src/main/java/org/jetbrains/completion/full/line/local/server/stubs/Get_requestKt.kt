package org.jetbrains.completion.full.line.local.server.stubs

/**
 * Constructs a new `get_request` message by invoking a structured builder function.
 *
 * This function provides a convenient Domain Specific Language (DSL) syntax for
 * creating and configuring `OnnxNative.get_request` message instances.
 *
 * Example usage:
 * ```
 * val getRequestInstance = getRequest {
 *     // Configure any necessary fields here
 * }
 * ```
 *
 * @param block A function within the context of [get_requestKt.Dsl] to configure the message.
 * @return A new instance of the `OnnxNative.get_request` message.
 */
inline fun getRequest(block: get_requestKt.Dsl.() -> Unit): OnnxNative.get_request =
    get_requestKt.Dsl._create(OnnxNative.get_request.newBuilder()).apply { block() }._build()

/**
 * Returns a copy of this `get_request` message with the changes made by [block].
 */
inline fun OnnxNative.get_request.copy(block: get_requestKt.Dsl.() -> Unit): OnnxNative.get_request =
    get_requestKt.Dsl._create(this.toBuilder()).apply { block() }._build()


/**
 * Protobuf type `OnnxNative.get_request`
 */
public object get_requestKt {
  /**
   * Dsl writes straight into the wrapped builder, so each setter call takes effect at once and is
   * not staged.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: OnnxNative.get_request.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: OnnxNative.get_request.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): OnnxNative.get_request = _builder.build()

    /**
     * batches is a message field: reading it when unset gives the default ints instance, not null,
     * so use hasBatches to tell the two apart.
     */
    public var batches: OnnxNative.ints
      @JvmName("getBatches")
      get() = _builder.getBatches()
      @JvmName("setBatches")
      set(value) {
        _builder.setBatches(value)
      }
    public fun clearBatches() {
      // After clearing, hasBatches returns false and the getter falls back to the default
      // instance.
      _builder.clearBatches()
    }
    /**
     * @return Whether the batches field is set.
     */
    public fun hasBatches(): kotlin.Boolean {
      return _builder.hasBatches()
    }

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class SortMaskProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    /**
     * @return A list containing the sortMask.
     */
    public val sortMask: com.google.protobuf.kotlin.DslList<kotlin.Int, SortMaskProxy>
      /**
       * Each read gives a fresh DslList view over the builder's sortMask list.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getSortMaskList()
      )
    /**
     * @param value The sortMask to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addSortMask")
    public fun com.google.protobuf.kotlin.DslList<kotlin.Int, SortMaskProxy>.add(value: kotlin.Int) {
      /**
       * Appends one entry at the end of sortMask.
       */
      _builder.addSortMask(value)
    }
    /**
     * @param value The sortMask to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignSortMask")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.Int, SortMaskProxy>.plusAssign(value: kotlin.Int) {
      add(value)
    }
    /**
     * @param values The sortMask to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllSortMask")
    public fun com.google.protobuf.kotlin.DslList<kotlin.Int, SortMaskProxy>.addAll(values: kotlin.collections.Iterable<kotlin.Int>) {
      // Appends all values in iteration order; duplicates are kept as separate entries.
      _builder.addAllSortMask(values)
    }
    /**
     * @param values The sortMask to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllSortMask")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.Int, SortMaskProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.Int>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The sortMask to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setSortMask")
    public operator fun com.google.protobuf.kotlin.DslList<kotlin.Int, SortMaskProxy>.set(index: kotlin.Int, value: kotlin.Int) {
      // Replaces the entry at an existing index; the list size stays the same.
      _builder.setSortMask(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearSortMask")
    public fun com.google.protobuf.kotlin.DslList<kotlin.Int, SortMaskProxy>.clear() {
      // Empties sortMask; batches is not affected.
      _builder.clearSortMask()
    }
  }
}
