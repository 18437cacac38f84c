/*
 * Reads values for a serialization framework by sending each element-level call, such as
 * decodeIntElement, to its value-level counterpart while ignoring the descriptor and index.
 * Structures and inline elements are read by returning this same instance, so one object reads the
 * whole stream. Boolean, string, enum, double, float and char reads throw a SerializationException
 * through unsupportedOperation unless a subclass overrides them. It also carries lifecycle hooks,
 * entry counting built on createEntry and storeEntry, and three subscribe wrappers that rethrow
 * subscriber failures as NullPointerException carrying the original cause.
 */
package app.tasks

import android.graphics.Typeface
import android.view.View
import descriptors.SerialDescriptor
import elements.IndexedDescriptor
import encoding.CompositeDecoder
import encoding.InlineDecoder
import entries.Entry
import keys.PolymorphicKey
import kotlin.jvm.internal.l_2
import modules.SerializersModule
import observable.ObservableObserveOn
import plugins.ErrorHandler
import reactive.MaybeObserver
import reactive.Observer
import reactive.Scheduler
import reactive.SingleObserver
import schema.DecodeOptions
import schema.DecodeSchema
import schema.EnumDescriptor
import serialization.DeserializationStrategy
import serialization.SerializationException
import targets.AttachTarget
import targets.DetachTarget
import views.BaseView
import views.CustomView
import views.TypedView

abstract class AbstractDecoder : Decoder, InlineDecoder, CompositeDecoder {

    /**
     * None of the three constructors stores its argument, so every instance starts in the same
     * state.
     */
    constructor()

    constructor(module: SerializersModule)

    constructor(value: Int)

    abstract fun decodeListElement(key: PolymorphicKey, typeArguments: List<*>): DeserializationStrategy<*>
    abstract override fun decodeByte(): Byte
    abstract fun decodeStringTag(key: PolymorphicKey, tag: String): DeserializationStrategy<*>
    abstract override fun decodeInt(): Int
    abstract fun decodeObjectElement(key: PolymorphicKey, value: Any?): DeserializationStrategy<*>
    abstract fun decodeTag(): String
    abstract fun storeEntry(entry: Entry)
    abstract fun decodeWithSchema(
        name: String,
        descriptor: EnumDescriptor,
        schema: DecodeSchema,
        options: DecodeOptions,
    ): Any?
    abstract override fun decodeLong(): Long
    abstract fun createEntry(name: String, group: String): Entry?
    abstract fun decodeEnumIndex(descriptor: EnumDescriptor): Int
    abstract override fun decodeShort(): Short
    abstract fun onStop()
    abstract fun applyTypeface(typeface: Typeface, bold: Boolean)
    abstract fun setMode(mode: Int)
    open fun onPause() {}
    open fun onResume() {}
    open fun onDestroy() {}
    abstract fun onAttach(target: AttachTarget)
    abstract fun onDetach(target: DetachTarget)
    open fun onStart() {}
    abstract fun subscribeActual(observer: Observer)
    abstract fun subscribeActualSingle(observer: SingleObserver)
    abstract fun subscribeActualMaybe(observer: MaybeObserver)

    /**
     * The descriptor, index and previousValue are ignored, so each element is decoded fresh from
     * the stream rather than merged into an earlier value.
     */
    override fun decodeSerializableElement(descriptor: SerialDescriptor, index: Int, deserializer: DeserializationStrategy<*>, previousValue: Any?): Any? {
        return decodeSerializableValue(deserializer)
    }

    override fun decodeBoolean(): Boolean {
        unsupportedOperation()
    }

    /**
     * Returning this, together with the empty endStructure, means nested structures keep reading
     * the same stream with no per-structure state to save or restore.
     */
    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder {
        return this
    }

    override fun decodeSerializableValue(deserializer: DeserializationStrategy<*>): Any? {
        return deserializer.deserialize(this)
    }

    override fun decodeByteElement(descriptor: IndexedDescriptor, index: Int): Byte {
        return decodeByte()
    }

    override fun decodeString(): String {
        unsupportedOperation()
    }

    override fun decodeShortElement(descriptor: IndexedDescriptor, index: Int): Short {
        return decodeShort()
    }

    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int {
        unsupportedOperation()
    }

    override fun decodeNullableSerializableElement(descriptor: SerialDescriptor, index: Int, deserializer: DeserializationStrategy<*>, previousValue: Any?): Any? {
        // A nullable descriptor is always decoded; otherwise decodeNotNullMark decides, and
        // because it returns true here, this base never yields null unless a subclass overrides
        // it.
        return if (deserializer.descriptor.isNullable || decodeNotNullMark()) decodeSerializableValue(deserializer) else null
    }

    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean {
        return decodeBoolean()
    }

    override fun decodeDouble(): Double {
        unsupportedOperation()
    }

    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int {
        return decodeInt()
    }

    override fun decodeNotNullMark(): Boolean {
        return true
    }

    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long {
        return decodeLong()
    }

    override fun decodeCharElement(descriptor: IndexedDescriptor, index: Int): Char {
        return decodeChar()
    }

    override fun decodeFloat(): Float {
        unsupportedOperation()
    }

    override fun decodeInlineElement(descriptor: SerialDescriptor): InlineDecoder {
        return this
    }

    override fun decodeChar(): Char {
        unsupportedOperation()
    }

    override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double {
        return decodeDouble()
    }

    /**
     * The Nothing return type lets each unsupported decode method compile without a value; the
     * message names the runtime subclass.
     */
    open fun unsupportedOperation(): Nothing {
        throw SerializationException("${this::class} can't retrieve untyped values")
    }

    override fun decodeInlineIndex(descriptor: IndexedDescriptor, index: Int): InlineDecoder {
        // Looks up the element's own descriptor by its index before taking the inline path, which
        // again returns this instance.
        return decodeInlineElement(descriptor.getElementDescriptor(index))
    }

    override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float {
        return decodeFloat()
    }

    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String {
        return decodeString()
    }

    override fun endStructure(descriptor: SerialDescriptor) {
    }

    override fun resolveSet(type: Class<*>): MutableSet<*> {
        // Throws ClassCastException if the provider returns anything other than a MutableSet.
        return findSetProvider(type).get() as MutableSet<*>
    }

    override fun resolveService(type: Class<*>): Any? {
        // Gives null when no provider is registered for the type; otherwise returns whatever the
        // provider produces.
        val provider = findProvider(type) ?: return null
        return provider.get()
    }

    open fun getLabel(): String? {
        return null
    }

    /**
     * A NullPointerException passes through unchanged. Any other throwable goes to l_2.m and
     * ErrorHandler.onError, then is wrapped in a new NullPointerException with the original as its
     * cause, so callers only ever see NullPointerException from this method.
     */
    open fun subscribe(observer: Observer) {
        try {
            subscribeActual(observer)
        } catch (npe: NullPointerException) {
            throw npe
        } catch (throwable: Throwable) {
            l_2.m(throwable)
            ErrorHandler.onError(throwable)
            val npe: NullPointerException = NullPointerException("Actually not, but can't pass out an exception otherwise...")
            npe.initCause(throwable)
            throw npe
        }
    }

    /**
     * Works like subscribe, except the failure is not passed to ErrorHandler.onError before it is
     * wrapped.
     */
    open fun subscribeSingle(observer: SingleObserver) {
        try {
            subscribeActualSingle(observer)
        } catch (npe: NullPointerException) {
            throw npe
        } catch (throwable: Throwable) {
            l_2.m(throwable)
            val npe: NullPointerException = NullPointerException("subscribeActual failed")
            npe.initCause(throwable)
            throw npe
        }
    }

    open fun subscribeMaybe(observer: MaybeObserver) {
        try {
            subscribeActualMaybe(observer)
        } catch (npe: NullPointerException) {
            throw npe
        } catch (throwable: Throwable) {
            l_2.m(throwable)
            val npe: NullPointerException = NullPointerException("subscribeActual failed")
            npe.initCause(throwable)
            throw npe
        }
    }

    /**
     * Finds the stored entry through lookupEntry, or builds a new one with the same name and
     * group. It raises the count by one, stores it, then copies the count back onto the argument.
     * For example, a stored count of 3 is saved as 4, and entry.count also becomes 4.
     */
    open fun incrementEntry(entry: Entry) {
        var foundEntry: Entry? = lookupEntry(entry)

        if (foundEntry == null) {
            foundEntry = Entry(entry.name, entry.group)
        }

        val currentTimeMs: Long = System.currentTimeMillis()
        foundEntry.count += 1
        storeEntry(foundEntry)

        val countAfterUpdate: Int = foundEntry.count
        val generationTimeMs: Long = System.currentTimeMillis()
        entry.count = countAfterUpdate
    }

    /**
     * Delegates to createEntry with the entry's name and group, so overriding this changes how
     * incrementEntry finds existing counts.
     */
    open fun lookupEntry(entry: Entry): Entry? {
        return createEntry(entry.name, entry.group)
    }

    /**
     * Both typed bind methods call into bindView, whose default does nothing, so overriding
     * bindView covers both.
     */
    open fun bindCustomView(view: CustomView) {
        bindView(view)
    }

    open fun bindTypedView(view: TypedView) {
        bindView(view)
    }

    open fun onViewCreated(view: View) {
    }

    open fun observeOn(scheduler: Scheduler): ObservableObserveOn<*> {
        // Rejects a null scheduler with the given message before it wraps this source.
        ObjectHelper.requireNonNull(scheduler, "scheduler is null")
        return ObservableObserveOn<Any?>(this, scheduler)
    }

    open fun bindView(view: BaseView) {
    }

    open fun getTitle(): String? {
        return null
    }
}
