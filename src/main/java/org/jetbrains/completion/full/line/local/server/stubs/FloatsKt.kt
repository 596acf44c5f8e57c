package org.jetbrains.completion.full.line.local.server.stubs

/**
 * Constructs a new `floats` message using a DSL-style builder function.
 *
 * This function allows for a more declarative way to create `floats` messages
 * by passing a configuration block.
 *
 * @param block A lambda function that configures the `floats` builder.
 * @return A fully constructed `floats` message.
 *
 * Example usage:
 * ```
 * val floats = floats { /* configure floats here */ }
 * ```
 */
inline fun floats(block: floatsKt.Dsl.() -> Unit): OnnxNative.floats =
    floatsKt.Dsl._create(OnnxNative.floats.newBuilder()).apply { block() }._build()

/**
 * Returns a copy of this `floats` message with the changes made by [block].
 */
inline fun OnnxNative.floats.copy(block: floatsKt.Dsl.() -> Unit): OnnxNative.floats =
    floatsKt.Dsl._create(this.toBuilder()).apply { block() }._build()


/**
 * Protobuf type `OnnxNative.floats`
 */
public object floatsKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: OnnxNative.floats.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: OnnxNative.floats.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): OnnxNative.floats = _builder.build()

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class DimsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
     /**
      * Each read wraps the builder's current dims list in a new DslList; changes go through the
      * extension functions below, not through this view.
      */
     public val dims: com.google.protobuf.kotlin.DslList<kotlin.Int, DimsProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getDimsList()
      )
    /**
     * @param value The dims to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addDims")
    public fun com.google.protobuf.kotlin.DslList<kotlin.Int, DimsProxy>.add(value: kotlin.Int) {
      // Appends one value to the end of dims; earlier entries keep their order and index.
      _builder.addDims(value)
    }
    /**
     * @param value The dims to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignDims")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.Int, DimsProxy>.plusAssign(value: kotlin.Int) {
      add(value)
    }
    /**
     * @param values The dims to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllDims")
    public fun com.google.protobuf.kotlin.DslList<kotlin.Int, DimsProxy>.addAll(values: kotlin.collections.Iterable<kotlin.Int>) {
      // Appends every element of values in iteration order; an empty iterable leaves dims
      // unchanged, and a null element is rejected by the builder.
      _builder.addAllDims(values)
    }
    /**
     * @param values The dims to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllDims")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.Int, DimsProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.Int>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The dims to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setDims")
    public operator fun com.google.protobuf.kotlin.DslList<kotlin.Int, DimsProxy>.set(index: kotlin.Int, value: kotlin.Int) {
      // Replaces the entry at index; the index must already exist, so this never grows the list.
      _builder.setDims(index, value)
    }
    /**
     * JvmName keeps this clear distinct from clearData on the JVM, since both are extensions on
     * DslList and share the erased signature.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearDims")
    public fun com.google.protobuf.kotlin.DslList<kotlin.Int, DimsProxy>.clear() {
      // Removes all dims and leaves data untouched.
      _builder.clearDims()
    }
    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class DataProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
     /**
      * The data list is independent of dims; nothing here checks that its length matches the
      * product of dims, e.g. dims 2 and 3 with five floats still builds.
      */
     public val data: com.google.protobuf.kotlin.DslList<kotlin.Float, DataProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getDataList()
      )
    /**
     * @param value The data to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addData")
    public fun com.google.protobuf.kotlin.DslList<kotlin.Float, DataProxy>.add(value: kotlin.Float) {
      /**
       * Appends one float at the end of data.
       */
      _builder.addData(value)
    }
    /**
     * @param value The data to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignData")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.Float, DataProxy>.plusAssign(value: kotlin.Float) {
      add(value)
    }
    /**
     * @param values The data to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllData")
    public fun com.google.protobuf.kotlin.DslList<kotlin.Float, DataProxy>.addAll(values: kotlin.collections.Iterable<kotlin.Float>) {
      // Appends all floats in iteration order; an empty iterable adds nothing.
      _builder.addAllData(values)
    }
    /**
     * @param values The data to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllData")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.Float, DataProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.Float>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The data to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setData")
    public operator fun com.google.protobuf.kotlin.DslList<kotlin.Float, DataProxy>.set(index: kotlin.Int, value: kotlin.Float) {
      // Overwrites an existing position only; an index at or past the current size is out of
      // range.
      _builder.setData(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearData")
    public fun com.google.protobuf.kotlin.DslList<kotlin.Float, DataProxy>.clear() {
      // Empties data without touching dims.
      _builder.clearData()
    }
  }
}
