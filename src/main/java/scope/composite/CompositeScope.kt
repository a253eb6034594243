/*
 * Joins several member scopes into one. Each collect method hands the same result object to every
 * inner scope, so they add to it in list order. Each name getter copies every scope's list into a
 * fresh one. modifyProperty chains the scopes so each one rewrites the previous output. The order
 * of inner therefore sets the order of results and which change applies last.
 */
package scope.composite

import descriptors.ClassDescriptor
import errors.ErrorHandler
import exceptions.ExceptionHandler
import modules.ModuleDescriptorBase
import names.Name
import app.track.Holder

/**
 * Forwards every call to each of the [inner] scopes in order and merges their results.
 */
class CompositeScope(
    private val inner: List<MemberScope>,
) : MemberScope {

    /**
     * The caller owns result, and it is never cleared here, so earlier entries stay and duplicates
     * from different scopes are kept.
     */
    override fun collectUnnamedMembers(
        thisDescriptor: ClassDescriptor,
        result: ArrayList<Any>,
        c: Holder,
    ) {
        for (delegate in inner) {
            delegate.collectUnnamedMembers(thisDescriptor, result, c)
        }
    }

    override fun collectMembersByName(
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: ArrayList<Any>,
        c: Holder,
    ) {
        for (delegate in inner) {
            delegate.collectMembersByName(thisDescriptor, name, result, c)
        }
    }

    /**
     * Here the shared result is an ExceptionHandler rather than a list, passed unchanged to each
     * inner scope.
     */
    override fun collectNestedByName(
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: ExceptionHandler,
        c: Holder,
    ) {
        for (delegate in inner) {
            delegate.collectNestedByName(thisDescriptor, name, result, c)
        }
    }

    override fun collectModuleMembersByName(
        thisDescriptor: ModuleDescriptorBase,
        name: Name,
        result: ArrayList<Any>,
        c: Holder,
    ) {
        for (delegate in inner) {
            delegate.collectModuleMembersByName(thisDescriptor, name, result, c)
        }
    }

    /**
     * Lists are joined with no dedup: scopes giving [a, b] and [b] yield [a, b, b].
     */
    override fun getMemberNames(thisDescriptor: ClassDescriptor, c: Holder): ArrayList<Name> {
        val result = ArrayList<Name>()
        for (delegate in inner) {
            result += delegate.getMemberNames(thisDescriptor, c)
        }
        return result
    }

    override fun getNestedNames(thisDescriptor: ClassDescriptor, c: Holder): ArrayList<Name> {
        val result = ArrayList<Name>()
        for (delegate in inner) {
            result += delegate.getNestedNames(thisDescriptor, c)
        }
        return result
    }

    override fun getModuleMemberNames(thisDescriptor: ModuleDescriptorBase, c: Holder): ArrayList<Name> {
        val result = ArrayList<Name>()
        for (delegate in inner) {
            result += delegate.getModuleMemberNames(thisDescriptor, c)
        }
        return result
    }

    override fun modifyProperty(
        thisDescriptor: ClassDescriptor,
        propertyDescriptor: ErrorHandler,
        c: Holder,
    ): ErrorHandler {
        // With an empty inner list the input comes back unchanged; otherwise scope A's output
        // becomes scope B's input.
        var result = propertyDescriptor
        for (delegate in inner) {
            result = delegate.modifyProperty(thisDescriptor, result, c)
        }
        return result
    }
}
