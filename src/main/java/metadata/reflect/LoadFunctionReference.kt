/*
 * Function reference to DescriptorLoader.loadFunction that takes two arguments, a loader and a
 * ProtoFunction. Calling invoke runs loadFunction on that loader. INSTANCE carries the owner
 * class, the name and the JVM signature that reflection reports for this reference.
 */
package metadata.reflect

import deserialization.DescriptorLoader
import kotlin.jvm.internal.FunctionReferenceImpl
import proto.ProtoFunction

class LoadFunctionReference(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function2<DescriptorLoader, ProtoFunction, Any?> {

    override fun invoke(p0: DescriptorLoader, p1: ProtoFunction): Any? {
        return p0.loadFunction(p1)
    }

    companion object {
        @JvmField
        val INSTANCE = LoadFunctionReference(
            2,
            DescriptorLoader::class.java,
            "loadFunction",
            "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;",
            0
        )
    }
}
