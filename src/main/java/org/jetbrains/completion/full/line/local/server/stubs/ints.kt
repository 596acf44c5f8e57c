package org.jetbrains.completion.full.line.local.server.stubs

import com.google.protobuf.kotlin.ProtoDslMarker

/**
 * DSL wrapper over the ints builder: two repeated int32 lists, dims and data.
 */
public object intsKt {
  @ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: OnnxNative.ints.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: OnnxNative.ints.Builder): Dsl = Dsl(builder)
    }

    /**
     * The built message keeps the lists as they are at this call.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): OnnxNative.ints = _builder.build()

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(kotlin.ExperimentalStdlibApi::class)
    public class DimsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    /**
     * <pre>
     *Dimensions
     * </pre>
     *
     * <code>repeated int32 dims;</code>
     */
    public val dims: com.google.protobuf.kotlin.DslList<kotlin.Int, DimsProxy>
      /**
       * Each read wraps the builder's current list in a new DslList view; changes go through the
       * extension functions below, not through the view.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getDimsList()
      )
    /**
     * <pre>
     *Dimensions
     * </pre>
     *
     * <code>repeated int32 dims;</code>
     * @param value The dims to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addDims")
    public fun com.google.protobuf.kotlin.DslList<kotlin.Int, DimsProxy>.add(value: kotlin.Int) {
      // Appends to the end; duplicates are kept and order is preserved.
      _builder.addDims(value)
    }
    /**
     * <pre>
     *Dimensions
     * </pre>
     *
     * <code>repeated int32 dims;</code>
     * @param value The dims to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignDims")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.Int, DimsProxy>.plusAssign(value: kotlin.Int) {
      // Lets callers write dims += value inside the DSL.
      add(value)
    }
    /**
     * <pre>
     *Dimensions
     * </pre>
     *
     * <code>repeated int32 dims;</code>
     * @param values The dims to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllDims")
    public fun com.google.protobuf.kotlin.DslList<kotlin.Int, DimsProxy>.addAll(values: kotlin.collections.Iterable<kotlin.Int>) {
      // Appends every element in iteration order; an empty iterable leaves the list unchanged.
      _builder.addAllDims(values)
    }
    /**
     * <pre>
     *Dimensions
     * </pre>
     *
     * <code>repeated int32 dims;</code>
     * @param values The dims to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllDims")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.Int, DimsProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.Int>) {
      // Lets callers write dims += listOf(...) to append many values.
      addAll(values)
    }
    /**
     * <pre>
     *Dimensions
     * </pre>
     *
     * <code>repeated int32 dims;</code>
     * @param index The index to set the value at.
     * @param value The dims to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setDims")
    public operator fun com.google.protobuf.kotlin.DslList<kotlin.Int, DimsProxy>.set(index: kotlin.Int, value: kotlin.Int) {
      // Overwrites an existing slot only; an index outside the current list size fails instead of
      // growing the list.
      _builder.setDims(index, value)
    }  /**
     * <pre>
     *Dimensions
     * </pre>
     *
     * <code>repeated int32 dims;</code>
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearDims")
    public fun com.google.protobuf.kotlin.DslList<kotlin.Int, DimsProxy>.clear() {
      // Empties dims without touching data.
      _builder.clearDims()
    }

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(kotlin.ExperimentalStdlibApi::class)
    public class DataProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    /**
     * <code>repeated int32 data;</code>
     */
    public val data: com.google.protobuf.kotlin.DslList<kotlin.Int, DataProxy>
      /**
       * A fresh read-only view of the builder's data list on every access.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getDataList()
      )
    /**
     * <code>repeated int32 data;</code>
     * @param value The data to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addData")
    public fun com.google.protobuf.kotlin.DslList<kotlin.Int, DataProxy>.add(value: kotlin.Int) {
      /**
       * Appends one value; order matches insertion.
       */
      _builder.addData(value)
    }
    /**
     * <code>repeated int32 data;</code>
     * @param value The data to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignData")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.Int, DataProxy>.plusAssign(value: kotlin.Int) {
      // Operator form of add for data.
      add(value)
    }
    /**
     * <code>repeated int32 data;</code>
     * @param values The data to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllData")
    public fun com.google.protobuf.kotlin.DslList<kotlin.Int, DataProxy>.addAll(values: kotlin.collections.Iterable<kotlin.Int>) {
      // Bulk append in iteration order; an empty input changes nothing.
      _builder.addAllData(values)
    }
    /**
     * <code>repeated int32 data;</code>
     * @param values The data to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllData")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.Int, DataProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.Int>) {
      // Operator form of addAll for data.
      addAll(values)
    }
    /**
     * <code>repeated int32 data;</code>
     * @param index The index to set the value at.
     * @param value The data to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setData")
    public operator fun com.google.protobuf.kotlin.DslList<kotlin.Int, DataProxy>.set(index: kotlin.Int, value: kotlin.Int) {
      // Index must already exist in data; this does not append.
      _builder.setData(index, value)
    }  /**
     * <code>repeated int32 data;</code>
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearData")
    public fun com.google.protobuf.kotlin.DslList<kotlin.Int, DataProxy>.clear() {
      // Empties data without touching dims.
      _builder.clearData()
    }

  }
}
