/*
 * Chooses which functions a class's members may expose using the integer kind, while every member
 * lookup returns an empty collection.
 */
package app.descriptors

import app.descriptor.FunctionDescriptor
import model.ClassDescriptor
import names.Name

class MemberFilterImpl(
    val kind: Int
) : MemberScope, DeclarationFilter {

    /**
     * EMPTY_FILTER has kind 2, which falls to the else branch, so for functions it acts the same
     * as NOT_ANNOTATED_FILTER.
     */
    companion object {
        val NOT_ANNOTATED_FILTER = MemberFilterImpl(0)
        val ACCEPT_ALL_FILTER = MemberFilterImpl(1)
        val EMPTY_FILTER = MemberFilterImpl(2)
    }

    override fun isFunctionAvailable(classDescriptor: ClassDescriptor, functionDescriptor: FunctionDescriptor): Boolean {
        // Every kind except 1 rejects functions that carry the excluded annotation
        return when (kind) {
            0 -> !functionDescriptor.annotations.hasAnnotation(AnnotationNames.EXCLUDED_ANNOTATION)
            1 -> true
            else -> !functionDescriptor.annotations.hasAnnotation(AnnotationNames.EXCLUDED_ANNOTATION)
        }
    }

    /**
     * Typed as Collection<Nothing>, these results can hold no element, whatever class is passed.
     */
    override fun getSupertypes(classDescriptor: ClassDescriptor): Collection<Nothing> = emptyList()
    override fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<Nothing> = emptyList()
    override fun getFunctionsNames(classDescriptor: ClassDescriptor): Collection<Nothing> = emptyList()
    override fun getConstructors(classDescriptor: ClassDescriptor): Collection<Nothing> = emptyList()
}
