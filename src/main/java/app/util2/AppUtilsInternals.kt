// Library internals that the decompiler merged into AppUtils' companion (kotlin-reflect descriptors,
// coroutine channels, okio, Deferred futures): nothing in the app calls them. Kept out of the build.
package app.util2

import androidx.concurrent.futures.n_2
import app.dispatch2.CallbackDispatcher
import okio.Buffer
import storage.Cache
import stream.AsyncSource

object AppUtilsInternals {
        @JvmStatic
        fun collectSubclasses(
            receiver:y8.f_2?,
            result:LinkedHashSet<Any>,
            MEMBER_SCOPE:g9.o_2,
            WITH_NESTED:Boolean
        ){
            for (descriptor in ba.a_2.n(
                MEMBER_SCOPE,
                g9.f_2.o,
                2
            ) as Collection<*>) {
                if (descriptor is y8.f_2) {
                    var candidate:y8.f_2?=descriptor
                    // When a0() holds, the descriptor is replaced by whatever classifier the scope
                    // returns for the same name. If nothing resolves, the descriptor is skipped.
                    if (candidate!!.a0()) {
                        val name = candidate.getName()
                        val classifier = MEMBER_SCOPE.e(name, G8.c_2.WHEN_GET_ALL_DESCRIPTORS)
                        val resolved:y8.f_2?=when (classifier) {
                            is y8.f_2 -> classifier
                            is y8.X_2 -> (classifier as l9.t_2).Q0()
                            else -> null}
                        candidate=resolved
                    }
                    if (candidate == null) {
                        continue
                    }
                    // A null receiver throws only once a y8.f_2 descriptor reaches this point. An
                    // empty scope returns without checking it.
                    val sealedClass = if (receiver!=null) receiver else throw NullPointerException()
                    for (supertype in candidate.o().g() as Collection<n9.z_2>){
                        if (Z8.e_2.p(supertype,sealedClass.a())) {
                            result.add(candidate)
                            // One matching supertype is enough. The LinkedHashSet also keeps
                            // candidates unique and in the order they were found.
                            break
                        }
                    }
                    // Without WITH_NESTED only this scope is searched. With it, each candidate's
                    // own scope from N() is searched recursively with the same receiver.
                    if (!WITH_NESTED) continue
                    collectSubclasses(
                        receiver,
                        result,
                        candidate.N(),
                        WITH_NESTED
                    )
                }
            }
        }

        @JvmStatic
        fun getAnnotationParameterByName(name:W8.f_2,annotationClass:y8.f_2):B8.Z_2?{
            val constructors = annotationClass.c()
            val count = constructors.size
            // Zero or several constructors give null, since there is no single parameter list to
            // search.
            if (count != 1){
                return null
            }
            for (parameter in (constructors.iterator().next() as B8.y_2).B() as List<B8.Z_2>) {
                if ((parameter as B8.p_2).getName() == name) {
                    return parameter
                }
            }
            return null
        }

        @JvmStatic
        fun resolveOverrides(
            name:W8.f_2,
            membersFromSupertypes:Collection<*>,
            membersFromCurrent:Collection<*>,
            classDescriptor:y8.f_2,
            errorReporter:j9.o_2,
            overridingUtil:Z8.o_2,
            isStaticContext:Boolean,
        ):LinkedHashSet<*>{
            val result:LinkedHashSet<Any> = LinkedHashSet()
            // The result set is filled through the I8.a_2 callback while h runs, so it is only
            // complete after h returns.
            overridingUtil.h(
                name,
                membersFromSupertypes,
                membersFromCurrent,
                classDescriptor,
                I8.a_2(errorReporter,result,
                isStaticContext))
            return result
        }

        @JvmStatic
        fun resolveOverridesForNonStaticMembers(
            name:W8.f_2,
            membersFromSupertypes:AbstractCollection<*>,
            membersFromCurrent:Collection<*>,
            classDescriptor:y8.f_2,
            errorReporter:j9.o_2,
            overridingUtil:Z8.o_2
        ):LinkedHashSet<*>{
            // Passes false for the static flag. The static variant below passes true and is
            // otherwise identical.
            return resolveOverrides(name, membersFromSupertypes, membersFromCurrent, classDescriptor, errorReporter, overridingUtil, false)
        }

        @JvmStatic
        fun resolveOverridesForStaticMembers(
            name:W8.f_2,
            membersFromSupertypes:Collection<*>,
            membersFromCurrent:AbstractCollection<*>,
            classDescriptor:L8.j_2,
            errorReporter:D8.d_2,
            overridingUtil:Z8.o_2
        ):LinkedHashSet<*>{
            return resolveOverrides(name, membersFromSupertypes, membersFromCurrent, classDescriptor, errorReporter, overridingUtil, true)
        }

        @JvmStatic
        suspend fun readAllBytesSuspend(input: AsyncSource):Buffer{
            val buffer=Buffer()
            // use closes the source after reading, even when readAll throws. The whole stream is
            // held in memory in the returned Buffer.
            input.use { it.source.readAll(buffer) }
            return buffer
        }

        @JvmStatic
        fun <E> createChannel(capacity:Int=0,onBufferOverflow: E9.c_2 = E9.c_2.SUSPEND):E9.i_2<E>{
            // -2 picks the default buffer size, -1 a conflated channel
            return when(capacity){
                -2->{
                    // With SUSPEND, the E9.l_2.b capacity is used. Any other overflow policy gets
                    // a one-slot buffer with that policy.
                    if (onBufferOverflow === E9.c_2.SUSPEND)
                        E9.i_2(E9.l_2.b, null) else E9.v_2(1,
                        onBufferOverflow, null)
                }
                -1->{
                    // Conflated behaviour already fixes the overflow policy to DROP_OLDEST, so any
                    // other requested policy is rejected with IllegalArgumentException.
                    require(onBufferOverflow === E9.c_2.SUSPEND){
                        "CONFLATED capacity cannot be used with non-default onBufferOverflow"
                    }
                    return E9.v_2(1, E9.c_2.DROP_OLDEST, null)
                }
                0->{
                    // A non-SUSPEND policy cannot apply to a zero-capacity channel, so it gets a
                    // one-slot buffer instead.
                    if (onBufferOverflow === E9.c_2.SUSPEND) E9.i_2(0, null)
                    else E9.v_2(1, onBufferOverflow, null)
                }
                Int.MAX_VALUE->{
                    // onBufferOverflow is ignored here, because an unbounded buffer never
                    // overflows.
                    E9.i_2(Int.MAX_VALUE, null)
                }
                else->{
                    // Any other capacity, positive or negative, is passed through unchanged.
                    if (onBufferOverflow === E9.c_2.SUSPEND) E9.i_2(capacity, null)
                    else E9.v_2(capacity, onBufferOverflow, null)
                }
            }
        }

        @JvmStatic
        fun asListenableFuture(deferred: C9.N_2<*>): n_2 {
            // The tag string labels the wrapper built around the deferred before c1.c_2.m produces
            // the n_2 future.
            return c1.c_2.m(
                CallbackDispatcher(
                    0,
                    deferred,
                    "Deferred.asListenableFuture"
                )
            )
        }

        @JvmField
        var sharedState: SharedState? = null

        @JvmField
        var cache: Cache? = null

        @JvmField
        var INITIALIZED = false

}
