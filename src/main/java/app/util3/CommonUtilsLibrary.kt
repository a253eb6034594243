package app.util3


import A0.h1
import I5.m0_2
import T0.W_2
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.os.OutcomeReceiver
import android.widget.RemoteViews
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.activity.ConnectStatusActivity
import com.typesafe.config.impl.n0_2
import com.typesafe.config.impl.v0_2
import java.lang.reflect.Method
import java.util.Locale
import n9.U_2
import n9.h0_2
import org.json.JSONException
import org.json.JSONObject
import y8.X_2
import y8.Y_2

object CommonUtilsLibrary {
    @JvmField
    var sharedStore: T0.g? = null
    @JvmField
    var sharedCache: T0.c_2? = null
    @JvmField
    var sharedRegistry: V0.b_2? = null

    @JvmStatic
    fun getMethodSignature(method: Method): String {
        // Parameter strings are joined with no separator inside the parentheses, and the return
        // type follows directly. With no parameters the result is name + "()" + return.
        val name = method.name
        val paramTypes = method.parameterTypes
            .joinToString(
                separator = "", prefix = "(", postfix = ")"
            ) { clazz: Class<*> ->
                E8.c_2.b(
                    clazz
                )
            }
        val returnType = E8.c_2.b(method.returnType)

        return "$name$paramTypes$returnType"
    }


    @JvmStatic
    fun containsLetterOrNonAscii(str: String): Boolean {
        for (ch in str) {
            // Any char at or above 128 counts, even if it is not a letter. An empty string returns
            // false.
            if (ch.code >= 128 || Character.isLetter(ch)) {
                return true
            }
        }
        return false
    }


    @JvmStatic
    fun toOutcomeReceiver(continuation: C9.l_2<Any?>): OutcomeReceiver<Any?, Throwable> {
        return T1.h_2(continuation)
    }


    @JvmStatic
    fun checkHyphenAt(index: Int, s: String) {
        // An index outside the string throws StringIndexOutOfBoundsException before require is
        // reached. A wrong character throws IllegalArgumentException.
        require(s[index] == '-') { "Expected '-' (hyphen) at index $index, but was '${s[index]}'" }
    }


    @JvmStatic
    fun mapClassInternalName(
        klass: y8.f_2,
        typeMappingConfiguration: P8.g
    ): String {

        // The name depends only on the container chain. For example, class C in package a.b gives
        // "a/b/C", and class D nested in C gives "a/b/C$D".
        val container = klass.f_3()

        // 特殊名字用占位名字代替
        var className: W8.f_2? = klass.name
        if (className == null || className.b) {
            className = W8.h_2.c
        }
        val name: String = className.c()

        if (container is y8.G_2) {
            val fqName = (container as B8.I_2).f
            // In the root package the name has no package prefix.
            if (!fqName.a.c()) {
                return kotlin.text.t_2.s(fqName.a.a, '.', '/').toString() + "/" + name
            } else {
                return name
            }
        }
        if (container is y8.f_2) {
            return mapClassInternalName(container, typeMappingConfiguration).toString() + '$' + name
        }

        // Only package and class containers are handled. Anything else, such as a local
        // declaration, throws.
        throw IllegalArgumentException("Unexpected container: $container for $klass")
    }


    @JvmStatic
    fun combine(vararg maps: F.p_2): F.p_2 {
        val mapList = maps.asList()
        // No maps gives F.r_2(), and a single map is returned as is without wrapping.
        return if (mapList.isEmpty()) F.r_2() else if (mapList.size == 1) mapList[0] else F.q_2(
            mapList
        )
    }


    /**
     * Each pass takes one byte of longValue, most significant first, looks up a 16-bit code for it
     * and writes that code as two bytes, high byte first. With startShift 0 and endShift 8, i runs
     * from 7 down to 0, so 8 input bytes become 16 output bytes. target needs 2 * (endShift -
     * startShift) free bytes from bytesWritten onward. The advanced position is local and is not
     * returned.
     */
    @JvmStatic
    fun encodeChunk(
        bytesWritten: Int, longValue: Long,
        startShift: Int, endShift: Int, target: ByteArray
    ) {
        var bytesWritten = bytesWritten
        var i = 7 - startShift
        val min = 8 - endShift
        while (i >= min) {
            // i shl 3 is the bit offset of byte i. Masking with 0xFF keeps the table index in
            // 0..255.
            val index = (longValue shr (i shl 3) and 0xFFL).toInt()
            val code = kotlin.text.e_2.a[index]
            target[bytesWritten++] = (code shr 8).toByte()
            target[bytesWritten++] = code.toByte()
            --i
        }
    }




    @JvmStatic
    @Throws(JSONException::class)
    fun parseEventMapping(mapping: JSONObject): y5.c_2 {
        // The required keys throw JSONException if they are absent. path_type defaults to
        // "absolute", a missing parameters array gives an empty list, and optString gives "" for
        // missing component_id or activity_name.
        val eventName = mapping.getString("event_name")
        // Uppercasing with Locale.ENGLISH keeps valueOf from failing under locales whose case
        // rules differ. An unknown value still throws IllegalArgumentException.
        val method = y5.b_2.valueOf(mapping.getString("method").uppercase(Locale.ENGLISH))
        val eventType = y5.a_2.valueOf(mapping.getString("event_type").uppercase(Locale.ENGLISH))
        val appVersion = mapping.getString("app_version")
        val pathArray = mapping.getJSONArray("path")
        val path = mutableListOf<y5.f_2>()
        for (i in 0 until pathArray.length()) {
            val eventPathObj = pathArray.getJSONObject(i)
            val eventPath = y5.f_2(eventPathObj)
            path.add(eventPath)
        }
        val pathType = mapping.optString("path_type", "absolute")
        val parametersArray = mapping.optJSONArray("parameters")
        val parameters = mutableListOf<y5.d_2>()

        if (parametersArray != null) {
            for (i in 0 until parametersArray.length()) {
                val paramObj = parametersArray.getJSONObject(i)
                val param = y5.d_2(paramObj)
                parameters.add(param)
            }
        }
        val componentId = mapping.optString("component_id")
        val activityName = mapping.optString("activity_name")
        // Arguments follow the constructor's order, so componentId comes before pathType here.
        return y5.c_2(
            eventName,
            method,
            eventType,
            appVersion,
            path,
            parameters,
            componentId,
            pathType,
            activityName,
        )
    }


    @JvmStatic
    fun wrapCallback(
        callback: Function2<*, *, *>,
        listener: Function1<*, *>,
    ): app.holder2.H_2 {
        val registration = h1(callback)

        return app.holder2.H_2(5, registration, listener)
    }


    @JvmStatic
    fun mapTypeToJvm(
        kotlinType: n9.z_2,
        mode: P8.u_2,
        writeGenericType: i8.l_2
    ): Any? {
        val typeMappingConfiguration = P8.g.f

        if (u5.g.w(kotlinType)) {
            val arrayType = v8.q_2.a
            u5.g.w(kotlinType)
            val fqName = m_2.p(kotlinType)
            val annotations = kotlinType.annotations
            val isMarkedNullable = u5.g.q(kotlinType)
            val constructor = u5.g.o(kotlinType)
            val arguments = u5.g.r(kotlinType).map { it.b() }
            val arrayListClass = n9.L_2.c
            val argumentsProjections = arrayType.o()
            u5.g.t(kotlinType)
            val elementType = m_2.g((S7.F_2.S(kotlinType.E()) as U_2).b())
            val newArguments =
                S7.F_2.b0(arguments, n9.c_2.u(S7.w_2.c(elementType), arrayListClass, argumentsProjections, false))
            val nullableAnyType = m_2.p(kotlinType).o()

            return mapTypeToJvm(
                u5.g.g(
                    fqName,
                    annotations,
                    isMarkedNullable,
                    constructor,
                    newArguments,
                    nullableAnyType,
                    false
                ).u0_3(kotlinType.e0()),
                mode, writeGenericType
            )
        }

        val constructor = o9.m_2.a.j0(kotlinType)

        val jvmPrimitiveType = if (A5.n_2.T(constructor)) {
            val descriptor = constructor.f() as y8.f_2
            //返回一个java的primitive类型
            v8.i_2.t(descriptor)?.let { javaKotlinType ->
                val asmType = when (javaKotlinType) {
                    v8.l_2.BOOLEAN -> P8.l_2.a
                    v8.l_2.CHAR -> P8.l_2.b
                    v8.l_2.BYTE -> P8.l_2.c
                    v8.l_2.SHORT -> P8.l_2.d
                    v8.l_2.INT -> P8.l_2.e
                    v8.l_2.FLOAT -> P8.l_2.f
                    v8.l_2.LONG -> P8.l_2.g_2
                    v8.l_2.DOUBLE -> P8.l_2.h
                    else -> throw R7.m_2(0)
                }

                val isNullableOrChecked =
                    A5.n_2.c0(kotlinType) || A5.n_2.N(kotlinType, H8.z_2.p)

                c1.c_2.e(
                    asmType,
                    isNullableOrChecked
                )
            }
                ?: (constructor.f() as y8.f_2).let {
                    // 基础类型数组
                    v8.i_2.r(it)?.let {
                        P8.g.c(
                            "[" + e9.c_2.c(it).d()
                        )
                    } ?: constructor.f().let {
                        if (it != null && v8.i_2.H(it)) {
                            // 找到对应的java类
                            val classId = d9.e_2.h(constructor.f() as y8.f_2)?.let { fqName -> x8.d_2.f(fqName) }
                            classId?.let { javaClassId ->
                                if (mode.g || x8.d_2.n.none { mapping -> mapping.a == javaClassId }) {
                                    P8.g.d(e9.b_2.e(javaClassId))
                                } else {
                                    null
                                }
                            }
                        } else {
                            null
                        }
                    }
                }
        } else {
            null
        }
        // A primitive found above is passed through c1.c_2.e with mode.a, and the writer sees that
        // result rather than the raw primitive.
        if (jvmPrimitiveType != null) {
            val boxedType = c1.c_2.e(jvmPrimitiveType, mode.a)
            writeGenericType.invoke(kotlinType, boxedType, mode)
            return boxedType
        }

        val constructorDeclaration = kotlinType.d0()
        // An intersection type is mapped through its representative. If it has none, that is an
        // assertion failure, not an unsupported type.
        if (constructorDeclaration is n9.y_2) {
            val representative2 = constructorDeclaration.a

            if (representative2 == null) {
                val error = "There should be no intersection type in existing descriptors, " +
                        "but found: " +
                        S7.F_2.Q(constructorDeclaration.b, null, null, null, null, 63)
                throw AssertionError(error)
            }
            return mapTypeToJvm(
                m_2.z(representative2),
                mode,
                writeGenericType
            )
        }

        val descriptor: y8.i_2 =
            constructorDeclaration.f()
                ?: throw UnsupportedOperationException("no descriptor for type constructor of $kotlinType")

        // Error descriptors map to the fixed name "error/NonExistentClass" instead of throwing.
        if (p9.m_2.f(descriptor)) {
            val errorType = P8.g.d("error/NonExistentClass")
            descriptor as y8.f_2
            return errorType
        }

        // Arrays must have exactly one type argument. An in-projected element becomes
        // java/lang/Object, and any other element is mapped with the mode picked for its variance.
        if (descriptor is y8.f_2 && v8.i_2.y(kotlinType)) {
            //Array<out Int>
            if (kotlinType.E().size != 1) {
                throw UnsupportedOperationException("arrays must have one type argument")
            }
            val kotlinProjection = kotlinType.E()[0] as U_2
            val kotlinSubType = kotlinProjection.b()
            val variance = kotlinProjection.a()
            //java/lang/Object
            val arrayElementType = if (variance === h0_2.IN_VARIANCE) {

                P8.g.d("java/lang/Object")

            } else {
                val memberProjectionType = when {
                    mode.c -> mode

                    variance === h0_2.IN_VARIANCE -> mode.h ?: mode
                    variance === h0_2.INVARIANT -> mode.i ?: mode
                    else -> mode.f ?: mode
                }
                mapTypeToJvm(kotlinSubType, memberProjectionType, writeGenericType)
            }
            //将上一步的jvm类型封装一下
            return P8.g.c("[" + P8.g.l(arrayElementType as P8.l_2))
        }
        if (descriptor is y8.f_2) {
            // Expand the type once, then map it again with the second mode flag set to true, so
            // this branch does not run a second time on the result.
            if (Z8.i_2.b(descriptor) && !mode.b) {
                val mappedString = n9.c_2.d(kotlinType, HashSet()) as n9.z_2?
                if (mappedString != null) {
                    return mapTypeToJvm(
                        mappedString, P8.u_2(
                            mode.a, true, mode.c, mode.d,
                            mode.e, mode.f, mode.g, mode.h,
                            mode.i, false, 512
                        ), writeGenericType
                    )
                }
            }

            val asmType: P8.j_2 =
                if (mode.c && v8.i_2.b(descriptor, v8.o_2.Q)) {
                    P8.g.d("java/lang/Class")

                }
                else{

                    val classDesc =
                        (descriptor as y8.f_2)

                    // An enum entry takes the internal name of the enum class that contains it,
                    // not a name of its own.
                    val internalName = if (classDesc.kind === y8.g.ENUM_ENTRY) {
                        mapClassInternalName(
                            (classDesc.f_3() as y8.f_2)
                            .a(),
                            typeMappingConfiguration
                        )
                    } else {
                        mapClassInternalName(
                            classDesc.a(), typeMappingConfiguration
                        )
                    }

                    P8.g.d(internalName)
                }

            writeGenericType.invoke(kotlinType, asmType, mode)

            return asmType
        } else if (descriptor is Y_2) {
            val expendedType = m_2.s(descriptor)
            val finalType = if (kotlinType.e0()) m_2.x(expendedType) else expendedType

            return mapTypeToJvm(
                finalType,
                mode, x9.c_2.a,
            )

        } else if (descriptor is X_2 && mode.j) {
            return mapTypeToJvm(
                kotlinType=(descriptor as l9.t_2).R0(),
                mode,
                writeGenericType)

        }else{

            throw UnsupportedOperationException("Unknown type $kotlinType")
        }


    }


    @JvmStatic
    fun parseConfigString(
        string: String,
        origin: m0_2
    ): n0_2 {
        return v0_2.a(W_2(28), string, origin).b
    }


    @JvmStatic
    fun selectOverridableMembers(
        candidateSet: Collection<Any?>,
        descriptorByHandle: (Any?) -> y8.b_2
    ): Collection<Any?> {
        // With zero or one candidate the input collection itself is returned.
        if (candidateSet.size <= 1) return candidateSet

        // Work on a copy so the caller's collection is not modified.
        val toVisit = LinkedList(candidateSet)
        val result = x9.g()

        while (toVisit.isNotEmpty()) {
            val handle = S7.F_2.I(toVisit)

            val overridable = x9.g()

            val conflictedHandles = Z8.o_2.g(
                handle, toVisit, descriptorByHandle,
                B8.a_2(
                    overridable,
                    18
                )
            )

            // A handle with no conflicts and nothing collected goes straight into the result.
            if (conflictedHandles.size == 1 && overridable.isEmpty()) {
                result.add(S7.F_2.d0(conflictedHandles))
                continue
            }

            val overrides =
                Z8.o_2.s(conflictedHandles, descriptorByHandle)
            val overridesDescriptor = descriptorByHandle(overrides)

            for (conflictedHandle in conflictedHandles) {
                val conflictedDescriptor = descriptorByHandle(conflictedHandle)

                // Conflicting handles that fail the check against the chosen override are kept in
                // the result alongside it.
                if (!Z8.o_2.k(overridesDescriptor, conflictedDescriptor)) {
                    overridable.add(conflictedHandle)
                }
            }

            if (overridable.isNotEmpty()) {
                result.addAll(overridable)
            }

            result.add(overrides)
        }

        return result
    }


}
