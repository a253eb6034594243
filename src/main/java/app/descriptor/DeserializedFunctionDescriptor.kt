/*
 * Describes a class constructor read from serialized data. It keeps the constructor proto together
 * with the name resolver, type table, version requirement table and container source, and passes
 * the rest of its state to ClassifierReference. Both copy hooks go through copyInternal, so every
 * copy shares the same proto data and carries over the hidden flag.
 */
package app.descriptor

import annotations.Annotations
import deserialization.CoroutineScope
import deserialization.Dispatcher
import deserialization.VersionRequirementTable
import descriptors.Callback
import descriptors.ClassDescriptor
import descriptors.ConstructorDescriptor
import descriptors.DeclarationDescriptor
import descriptors.FunctionDescriptor
import descriptors.MemberKind
import impl.BaseFunctionDescriptor
import impl.ClassifierReference
import name.Name
import proto.ConstructorProto
import source.BinaryContainerSource

/**
 * A null source is replaced by Callback.NO_SOURCE before it reaches the superclass, so the base
 * class never receives null.
 */
class DeserializedFunctionDescriptor(
    containingDeclaration: ClassDescriptor,
    original: ConstructorDescriptor?,
    annotations: Annotations,
    isOperator: Boolean,
    kind: MemberKind,
    /**
     * 底层 proto 数据。
     */
    override val proto: ConstructorProto,
    override val nameResolver: CoroutineScope,
    override val typeTable: Dispatcher,
    val versionRequirementTable: VersionRequirementTable,
    override val containerSource: BinaryContainerSource?,
    source: Callback?
) : DeserializedMember, ClassifierReference(
    containingDeclaration,
    original,
    annotations,
    isOperator,
    kind,
    source ?: Callback.NO_SOURCE
) {

    /**
     * The name argument is not used; the copy is built by copyInternal from the remaining
     * arguments.
     */
    override fun createCopy(
        name: Name,
        kind: MemberKind,
        newOwner: DeclarationDescriptor,
        original: FunctionDescriptor?,
        source: Callback,
        annotations: Annotations
    ): BaseFunctionDescriptor = copyInternal(newOwner, original, kind, annotations, source)

    /**
     * Gives the same result as createCopy, typed as ClassifierReference.
     */
    override fun newCopy(
        name: Name,
        kind: MemberKind,
        newOwner: DeclarationDescriptor,
        original: FunctionDescriptor?,
        source: Callback,
        annotations: Annotations
    ): ClassifierReference = copyInternal(newOwner, original, kind, annotations, source)

    /**
     * Casts newOwner to ClassDescriptor and original to ConstructorDescriptor?, so any other owner
     * type or a non-constructor original throws ClassCastException; a null original stays null.
     * The proto, resolver, tables and container source are handed to the copy unchanged.
     */
    fun copyInternal(
        newOwner: DeclarationDescriptor,
        original: FunctionDescriptor?,
        kind: MemberKind,
        annotations: Annotations,
        source: Callback
    ): DeserializedFunctionDescriptor = DeserializedFunctionDescriptor(
        newOwner as ClassDescriptor,
        original as ConstructorDescriptor?,
        annotations,
        isOperator,
        kind,
        proto,
        nameResolver,
        typeTable,
        versionRequirementTable,
        containerSource,
        source
    ).apply {
        // The this@ qualifier reads hidden from the descriptor being copied; a bare hidden inside
        // apply would refer to the new copy and assign it to itself.
        hidden = this@DeserializedFunctionDescriptor.hidden
    }

    /**
     * Fixed at false for every instance, as are the suspend, external and inline flags below.
     */
    override fun isHidden(): Boolean = false

    override fun isSuspend(): Boolean = false

    override fun isExternal(): Boolean = false

    override fun isInline(): Boolean = false
}
