package app.util4

import app.camera2.ConfigSize
import app.camera2.ConfigSource
import app.camera2.ConfigType
import app.camera2.StreamUseCase
import app.camera2.SurfaceConfig
import app.camera2.SurfaceSizeDefinition
import app.camerasize.SizeUtil
import app.capabilities.ModuleCapabilities
import app.collection.MutableVector
import app.deserialization.NotFoundClasses
import app.descriptors.ClassDescriptor
import app.descriptors.ClassifierDescriptor
import app.descriptors.ModuleDescriptor
import app.descriptorutil.DescriptorUtils
import app.geometry.Offset
import app.geometry.PackedSize
import app.holder2.IndexTransformationType
import app.holder2.SelectionWedgeAffinity
import app.holder2.TransformedTextFieldState
import app.holder2.WedgeAffinity
import app.jvm.JvmClassName
import app.lookup.NoLookupLocation
import app.mapping.JavaToKotlinClassMap
import app.modifier.ModifierNode
import app.naming.ClassId
import app.naming.FqNameUnsafe
import app.node.DelegatableNodeKt
import app.node.DelegatingNode
import app.node.LayoutNode
import app.node.SemanticsModifierNode
import app.offsets.OffsetFactory
import app.packages.LazyPackageViewDescriptorImpl
import app.packing.PackedFactory
import app.protobuf.ExtendableMessage
import app.protobuf.GeneratedExtension
import app.scopes.MemberScope
import app.selectable.SelectableInfo
import app.selection.SingleSelectionLayout
import app.semantics.SemanticsNode
import app.signature.SignatureComponents
import app.text.StringHelpers
import app.textlayout.TextLayoutResult
import app.textlayout.TextRange
import app.textselection.AnchorInfo
import app.textselection.Selection
import app.textstyle.ResolvedTextDirection
import app.util3.CommonUtils
import android.util.Size
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import com.bumptech.glide.TextRanges
import kotlin.math.abs
import kotlin.math.max

/**
 * Zero and negative pixel counts fail require with an IllegalArgumentException; any positive value
 * passes silently.
 */
public fun checkPositivePx(px: Int) {
    require(px > 0) { "px must be > 0." }
}

// 8 is the semantics node kind bit
public fun LayoutNode.getCoordinatorFor(mergingEnabled: Boolean): SemanticsNode {
    // Finds the first SemanticsModifierNode in this layout node's modifier chain and wraps it with
    // this layout node and its collapsedSemantics. The search goes from head to tail, and
    // depth-first through delegates. The chain must hold such a modifier and collapsedSemantics
    // must be set, or the !! operators below throw NullPointerException.
    val head = nodes.head as ModifierNode
    var semanticsModifier: ModifierNode? = null
    // The aggregate set covers the head and every node after it, so a clear bit here means nothing
    // in the chain can match and the walk is skipped.
    if ((head.aggregateChildKindSet and 8) != 0) {
        var node: ModifierNode? = head
        outer@ while (node != null) {
            if ((node.kindSet and 8) != 0) {
                var candidate: ModifierNode? = node
                // Pending delegates go on this stack, which is allocated lazily, so levels with at
                // most one matching delegate never allocate.
                var stack: MutableVector<ModifierNode>? = null
                while (candidate != null) {
                    // The first semantics node found ends both loops through the labeled break;
                    // its own delegates are not examined.
                    if (candidate is SemanticsModifierNode) {
                        semanticsModifier = candidate
                        break@outer
                    }
                    if ((candidate.kindSet and 8) != 0 && candidate is DelegatingNode) {
                        var delegate: ModifierNode? = candidate.delegate
                        var count = 0
                        while (delegate != null) {
                            // Only delegates carrying the kind bit count. The first match becomes
                            // the next candidate directly. From the second match on, the saved
                            // candidate and each further match are pushed, so three matching
                            // delegates all end up on the stack.
                            if ((delegate.kindSet and 8) != 0) {
                                count++
                                if (count == 1) {
                                    candidate = delegate
                                } else {
                                    if (stack == null) {
                                        stack = MutableVector(arrayOfNulls<ModifierNode>(16))
                                    }
                                    if (candidate != null) {
                                        stack.add(candidate)
                                        candidate = null
                                    }
                                    stack.add(delegate)
                                }
                            }
                            delegate = delegate.child
                        }
                        // With exactly one match the loop restarts on that delegate without
                        // touching the stack; with zero or several matches the next candidate
                        // comes from the stack.
                        if (count == 1) {
                            continue
                        }
                    }
                    // pop supplies the next pending candidate, and the inner loop ends once it
                    // yields null.
                    candidate = DelegatableNodeKt.pop(stack)
                }
            }
            // The walk ends as soon as no later node in the chain carries the kind bit, so the
            // remaining tail is not scanned.
            if ((node.aggregateChildKindSet and 8) == 0) {
                break
            }
            node = node.child
        }
    }
    val outerSemanticsNode = semanticsModifier!!.node
    return SemanticsNode(outerSemanticsNode, mergingEnabled, this, collapsedSemantics!!)
}

/**
 * Moves a selection offset to a word break: the following break for the start handle, the
 * preceding break for the end handle. The result is then checked against the field's boundary
 * range, and a wedge affinity is recorded when the break falls on an insertion.
 */
public fun String.adjustSelectionOffset(translatedRenderOffset: Int, selectionStart: Boolean, currentAnnotatedStringLayoutResult: TransformedTextFieldState): Int {
    val transformedOffset: Int =
        if (selectionStart) StringHelpers.findFollowingBreak(translatedRenderOffset, this) else StringHelpers.findPrecedingBreak(
            translatedRenderOffset,
            this
        )
    val nextWordOffsets: Int = transformedOffset
    // A break position of -1 leaves the incoming offset unchanged and skips any affinity update.
    if (nextWordOffsets == -1) {
        return translatedRenderOffset
    }
    val transformedLayout = currentAnnotatedStringLayoutResult.layoutCache?.layoutInput
    val originalWordBoundary: Long = TextRanges.create(nextWordOffsets, nextWordOffsets)
    val transformedLayout2 = currentAnnotatedStringLayoutResult.layoutCache?.layoutInput
    val originalWordBoundary2 = currentAnnotatedStringLayoutResult.offsetMap
    // The transformation kind comes from the collapsed state of the boundary range, tested in the
    // order Untransformed, Replacement, Insertion, with Deletion as the fallback.
    val selectionWordBoundaryKindTemp: IndexTransformationType = if (TextRange.getCollapsed(originalWordBoundary) && TextRange.getCollapsed(originalWordBoundary)) {
        IndexTransformationType.Untransformed
    } else if (!TextRange.getCollapsed(originalWordBoundary) && !TextRange.getCollapsed(originalWordBoundary)) {
        IndexTransformationType.Replacement
    } else if (TextRange.getCollapsed(originalWordBoundary) && !TextRange.getCollapsed(originalWordBoundary)) {
        IndexTransformationType.Insertion
    } else {
        IndexTransformationType.Deletion
    }

    when (selectionWordBoundaryKindTemp) {
        IndexTransformationType.Untransformed, IndexTransformationType.Deletion -> {

            return nextWordOffsets
        }
        IndexTransformationType.Replacement -> {

            // For a replacement, the start handle takes the low 32 bits of the packed boundary and
            // the end handle the high 32 bits.
            return if (selectionStart) (originalWordBoundary and 0xFFFFFFFFL).toInt() else (originalWordBoundary shr 32).toInt()
        }
        IndexTransformationType.Insertion -> {}
    }

    // For an insertion, the start handle keeps the break only when it equals the boundary's high
    // half, which records Start affinity. Otherwise it records End affinity and returns the
    // incoming offset.
    if (selectionStart) {
        if (nextWordOffsets == (originalWordBoundary shr 32).toInt()) {
            originalWordBoundary2.value = SelectionWedgeAffinity(WedgeAffinity.Start)
            return nextWordOffsets
        }
        originalWordBoundary2.value = SelectionWedgeAffinity(WedgeAffinity.End)
        return translatedRenderOffset
    }

    // The end handle mirrors this. A break equal to the low half keeps the break with End
    // affinity; any other break records Start affinity and returns the incoming offset.
    if (nextWordOffsets == (originalWordBoundary and 0xFFFFFFFFL).toInt()) {
        originalWordBoundary2.value = SelectionWedgeAffinity(WedgeAffinity.End)
    } else {
        originalWordBoundary2.value = SelectionWedgeAffinity(WedgeAffinity.Start)
        return translatedRenderOffset
    }
    return nextWordOffsets
}

/**
 * Returns true when the summed vertical gaps between consecutive node centres are smaller than the
 * summed horizontal gaps. Lists of zero or one node always give true.
 */
public fun isMinDistanceBelowThreshold(localDraggable: ArrayList<SemanticsNode>): Boolean {
    // This guard also keeps reduce below from running on an empty list, which would throw.
    if (localDraggable.size < 2) return true

    // 计算距离
    val distances: List<Offset> = if (localDraggable.size != 0 && localDraggable.size != 1) {
        // Each pair of neighbours in list order yields one absolute gap. For centres (0,0), (10,2)
        // and (20,0) the gaps are (10,2) and (10,2).
        localDraggable.zipWithNext { lastInfo, currentInfo ->
            val dx = abs(Offset.getX(lastInfo.bounds.center) - Offset.getX(currentInfo.bounds.center))
            val dy = abs(Offset.getY(lastInfo.bounds.center) - Offset.getY(currentInfo.bounds.center))
            Offset(OffsetFactory.create(dx, dy))
        }
    } else {
        emptyList()
    }

    // 累计距离中纵向小于横向时返回 true
    val total = distances.reduce { sum, distance -> Offset(Offset.plus(sum.packedValue, distance.packedValue)) }.packedValue
    // For that example the totals are x = 20 and y = 4, so 4 < 20 returns true; equal totals
    // return false.
    return Offset.getY(total) < Offset.getX(total)
}
public fun createSurfaceConfig(type: ConfigType, size: ConfigSize, streamUseCase: StreamUseCase): SurfaceConfig {
    return SurfaceConfig(type, size, streamUseCase)
}
/**
 * Reports whether current equals other, either directly or after removing one pair of parentheses
 * that wraps all of current and trimming the inside. For example "( a+b )" matches "a+b".
 * "(a)+(b)" does not, because its depth returns to zero before the last character.
 */
public fun equalsIgnoreOuterParens(current: String, other: String?): Boolean {
    if (current == other) {
        return true
    }
    // An empty current can only match by the plain equality already checked, and the loop below
    // needs index 0 to exist.
    if (current.isEmpty()) {
        return false
    }

    var depth = 0
    var index = 0

    while (index < current.length) {
        val character = current[index]
        // Text not opening with '(' cannot be wrapped, so it fails on the first character.
        if (index == 0 && character != '(') {
            return false
        }

        if (character == '(') {
            depth++
        } else if (character == ')') {
            depth--
            if (depth == 0 && index != current.length - 1) {
                return false
            }
        }

        index++
    }

    // Unbalanced input such as "((a)" ends at depth 1 and is rejected before the substring is
    // taken.
    if (depth != 0) {
        return false
    }

    val innerContent = current.substring(1, current.length - 1)
    // Only the inner text is trimmed; other is compared as given, so a null other never matches
    // here.
    return innerContent.trim() == other
}

public fun ModuleDescriptor.findClassDescriptor(classId: ClassId): ClassDescriptor? {
    return findNestedClass(classId) as? ClassDescriptor
}

/**
 * Returns the class found through findNestedClass, or a placeholder from notFoundClasses when that
 * lookup yields nothing.
 */
public fun ModuleDescriptor.findOrCreateClass(classId: ClassId, notFoundClasses: NotFoundClasses): ClassDescriptor {
    val existingClass = findClassDescriptor(classId)
    if (existingClass != null) {
        return existingClass
    }

    // Produces one zero per class in the chain from classId out to its outermost class. A
    // top-level class gets [0], and Outer.Mid.Inner gets [0, 0, 0]. The sequence ends when
    // getOuterClassId returns null.
    val inferredTypeParameters = generateSequence(classId, ClassId::getOuterClassId).map { 0 }.toList()
    return notFoundClasses.getClass(classId, inferredTypeParameters)
}

public fun ModuleDescriptor.findNestedClass(classId: ClassId): ClassifierDescriptor? {
    // modules carrying this capability are not supported here
    if (getCapability(ModuleCapabilities.ANCHOR_PROVIDER) != null) {
        throw ClassCastException()
    }
    val packageView = getPackage(classId.packageFqName)

    val outermostContainingClassFqName = classId.relativeClassName.fqName
    val pathSegments = FqNameUnsafe.pathSegments(outermostContainingClassFqName)
    // The package view must be a LazyPackageViewDescriptorImpl, or this cast throws
    // ClassCastException.
    var current: ClassifierDescriptor? = (packageView as LazyPackageViewDescriptorImpl).memberScope
        .getContributedClassifier(pathSegments.first(), NoLookupLocation.FROM_DESERIALIZATION)
    if (current == null) {
        return null
    }

    // For Outer.Inner the segments are [Outer, Inner]: Outer comes from the package scope and
    // Inner from Outer's inner-classes scope. A missing segment, or a classifier that is not a
    // class, ends the lookup with null.
    for (segment in pathSegments.subList(1, pathSegments.size)) {
        val currentClass: ClassDescriptor? = current as? ClassDescriptor
        if (currentClass == null) {
            return null
        }

        val nestedClassifier = currentClass.unsubstitutedInnerClassesScope.getContributedClassifier(segment, NoLookupLocation.FROM_DESERIALIZATION)
        val nestedClass: ClassDescriptor? = nestedClassifier as? ClassDescriptor
        if (nestedClass == null) {
            return null
        }
        current = nestedClass
    }

    return current
}

/**
 * Merges the classifier names of every scope into one set, with duplicates collapsed; an empty
 * receiver gives an empty set.
 */
public fun Iterable<MemberScope>.unionOfIterables(): HashSet<Any>? {
    val builder = HashSet<Any>()
    for (scope in this) {
        val classifierNames = scope.classifierNames
        if (classifierNames is Iterable<*>) {
            builder.addAll(classifierNames as Iterable<Any>)
            continue
        }

        // A single scope whose names are not iterable makes the whole result null, and the names
        // gathered so far are discarded.
        return null
    }
    return builder
}

public fun <M : ExtendableMessage<M>, T> ExtendableMessage<M>.getExtensionOrNull(extension: GeneratedExtension<M, T>): T? {
    // Checking presence first lets callers tell an absent extension (null) apart from one that is
    // set.
    if (hasExtension(extension)) {
        return (getExtension(extension) as T)
    }
    return null
}

/**
 * Returns the element at index of a repeated extension, or null when index is not below the stored
 * list's size. An extension that was never set counts as size zero.
 */
public fun <M : ExtendableMessage<M>, T> ExtendableMessage<M>.getRepeatedExtensionOrNull(extension: GeneratedExtension<M, List<T>>, index: Int): T? {
    verifyExtensionContainingType(extension)
    val fieldSet = extensions
    val descriptor = extension.descriptor
    // Singular extensions are rejected with IllegalArgumentException before any lookup.
    if (!descriptor.isRepeated) {
        throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
    }
    val fields = fieldSet.fields
    val value = fields.get(descriptor)
    if (index < (if (value == null) 0 else (value as List<*>).size)) {
        verifyExtensionContainingType(extension)
        if (!descriptor.isRepeated) {
            throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
        }
        val repeated = fields.get(descriptor) ?: throw IndexOutOfBoundsException()
        return (extension.singularFromFieldSetType((repeated as List<*>)[index]) as T)
    }
    return null
}

// 8 is the semantics node kind bit
public fun LayoutNode.findFocusTargetNode(): SemanticsModifierNode? {
    // Walks the chain like getCoordinatorFor but returns the first SemanticsModifierNode whose
    // shouldMergeDescendantSemantics is true. Returns null when there is none.
    val head = nodes.head as ModifierNode
    if ((head.aggregateChildKindSet and 8) != 0) {
        var node: ModifierNode? = head
        while (node != null) {
            if ((node.kindSet and 8) != 0) {
                var candidate: ModifierNode? = node
                var stack: MutableVector<ModifierNode>? = null
                while (candidate != null) {
                    if (candidate is SemanticsModifierNode) {
                        // A semantics node that does not merge is passed over: its delegates are
                        // not searched, and the next candidate is popped from the stack.
                        if (candidate.shouldMergeDescendantSemantics) {
                            return candidate
                        }
                    } else if ((candidate.kindSet and 8) != 0 && candidate is DelegatingNode) {
                        var delegate: ModifierNode? = candidate.delegate
                        var count = 0
                        while (delegate != null) {
                            if ((delegate.kindSet and 8) != 0) {
                                count++
                                if (count == 1) {
                                    candidate = delegate
                                } else {
                                    if (stack == null) {
                                        stack = MutableVector(arrayOfNulls<ModifierNode>(16))
                                    }
                                    if (candidate != null) {
                                        stack.add(candidate)
                                        candidate = null
                                    }
                                    stack.add(delegate)
                                }
                            }
                            delegate = delegate.child
                        }
                        if (count == 1) {
                            continue
                        }
                    }
                    candidate = DelegatableNodeKt.pop(stack)
                }
            }
            if ((node.aggregateChildKindSet and 8) == 0) {
                break
            }
            node = node.child
        }
    }

    return null
}


public fun TextLayoutResult.getCursorRectAt(offset: Int): ResolvedTextDirection {
    val input = layoutInput
    if (input.text.text.length != 0) {
        // The checks against 0 and the text length keep both neighbour lookups inside the text;
        // empty text always uses the paragraph direction.
        val line = getLineForOffset(offset)
        // an offset sharing its line with a neighbour uses the bidi run direction
        if (offset != 0 && line == getLineForOffset(offset - 1) ||
            offset != input.text.text.length && line == getLineForOffset(offset + 1)
        ) {
            return getBidiRunDirection(offset)
        }
    }

    // Also reached for non-empty text when the offset shares its line with neither neighbour.
    return getParagraphDirection(offset)
}

public fun TextLayoutResult.createSelectionModifier(
    adjustedStart: Int,
    adjustedEnd: Int,
    direction: Int,
    groupsAsList: Long,
    draggingHandle: Boolean,
    changeSignChange: Boolean
): SingleSelectionLayout {
    // While a handle is dragged the selection is null. Otherwise it is rebuilt from the packed
    // range groupsAsList.
    val v0QVar = if (draggingHandle) {
        null
    } else {
        // The high 32 bits give the start and the low 32 bits the end. Each anchor takes the text
        // direction at its own offset.
        val start = (groupsAsList shr 32).toInt()
        val end = (groupsAsList and 0xFFFFFFFFL).toInt()
        Selection(
            AnchorInfo(getCursorRectAt(start), start, 1L),
            AnchorInfo(getCursorRectAt(end), end, 1L),
            TextRange.getReversed(groupsAsList)
        )
    }

    return SingleSelectionLayout(
        v0QVar,
        6,
        SelectableInfo(adjustedStart, adjustedEnd, direction, this),
        changeSignChange
    )
}

/**
 * Runs only when an input connection exists and the editor info has no hint text. It climbs from
 * editText to its topmost ancestor View and returns nothing.
 */
fun walkParentViews(
    editorSession: InputConnection?,
    outAttrs: EditorInfo,
    editText: TextView
) {
    val connection = editorSession


    if (connection != null) {
        val editInfo = outAttrs

        if (editInfo.hintText == null) {
            // walks up the view parents without touching them
            var targetView: View = editText
            var layoutParams = targetView.parent

            // The loop stops at the first ancestor whose parent is not a View, which leaves
            // targetView on the root of the view hierarchy.
            while (layoutParams is View) {
                targetView = layoutParams
                layoutParams = targetView.parent
            }
        }
    }
}

/**
 * Shrinks a packed size by the same amount in width and height, clamping each at zero. A 100 by 40
 * size deflated by 50 becomes 50 by 0.
 */
public fun deflateSize(then: Long, deflateSize: Float): Long {
    return PackedFactory.create(max(0.0F, PackedSize.getWidth(then) - deflateSize), max(
        0.0F, PackedSize.getHeight(then) - deflateSize))
}

/**
 * Joins the class's JVM internal name and the descriptor with a dot. For example, a/B with foo()V
 * gives "a/B.foo()V".
 */
public fun getMemberSignature(classDescriptor: ClassDescriptor, jvmDescriptor: String): String {
    val classId = JavaToKotlinClassMap.mapKotlinToJava(DescriptorUtils.getFqName(classDescriptor).fqName)
    // Classes with a Java counterpart in JavaToKotlinClassMap use that counterpart's name. All
    // others are mapped through CommonUtils with the shared type mapping configuration.
    val classSignature = if (classId != null) {
        JvmClassName.internalNameByClassId(classId)
    } else {
        CommonUtils.mapClassInternalName(classDescriptor, SignatureComponents.typeMappingConfiguration)
    }

    return "$classSignature.${jvmDescriptor}"

}


/**
 * Classifies a stream's size into a ConfigSize and pairs it with the format's config type and the
 * use case. The mode is picked in this order: featureCombinationQuery 1, then a
 * feature-combination table source, then area thresholds.
 */
public fun createSurfaceConfigForSize(
    format: Int,
    size: Size,
    surfaceSizeDefinition: SurfaceSizeDefinition,
    featureCombinationQuery: Int,
    configSource: ConfigSource,
    streamUseCase: StreamUseCase
): SurfaceConfig {
    // Formats missing from typeByFormat fall back to PRIV.
    val configType = SurfaceConfig.typeByFormat[format] ?: ConfigType.PRIV
    var configSize = ConfigSize.NOT_SUPPORT
    val predefinedSize = SizeUtil.getArea(size)

    // In this mode only two buckets exist. An area up to the format's 720p size gives S720P_16_9,
    // and up to its 1440p size gives S1440P_4_3. Anything larger stays NOT_SUPPORT.
    if (featureCombinationQuery == 1) {
        configSize = if (predefinedSize <= SizeUtil.getArea(surfaceSizeDefinition.s720pSizeMap[format])) {
            ConfigSize.S720P_16_9
        } else if (predefinedSize <= SizeUtil.getArea(surfaceSizeDefinition.s1440pSizeMap[format])) {
            ConfigSize.S1440P_4_3
        } else {
            configSize
        }
    } else if (configSource == ConfigSource.FEATURE_COMBINATION_TABLE) {
        val maximumSize = surfaceSizeDefinition.maximumSizeMap[format]

        // Table sources need an exact size match rather than an area comparison. The first
        // supported size whose fixed size equals size wins.
        for (supportedSize in SurfaceConfig.supportedSizes) {
            if (size == supportedSize.fixedSize) {
                configSize = supportedSize
                break
            }
        }

        // A size matching no fixed size is still accepted as MAXIMUM when it equals the format's
        // maximum size exactly.
        if (configSize == ConfigSize.NOT_SUPPORT && size == maximumSize) {
            configSize = ConfigSize.MAXIMUM
        }
    } else if (predefinedSize <= SizeUtil.getArea(surfaceSizeDefinition.analysisSize)) {
        // Thresholds are tried in the order analysis, preview, record, and the first one the area
        // fits wins. With a 640x480 analysis size and a 1920x1080 preview size, a 1280x720 stream
        // (921600 pixels) becomes PREVIEW.
        configSize = ConfigSize.VGA
    } else if (predefinedSize <= SizeUtil.getArea(surfaceSizeDefinition.previewSize)) {
        configSize = ConfigSize.PREVIEW
    } else if (predefinedSize <= SizeUtil.getArea(surfaceSizeDefinition.recordSize)) {
        configSize = ConfigSize.RECORD
    } else {
        val maximumSize = surfaceSizeDefinition.maximumSizeMap[format]
        val normalMaxOutputSize = surfaceSizeDefinition.ultraMaximumSizeMap[format]

        // Past the record size, the stream is MAXIMUM when the format has no maximum size or fits
        // within it, unless featureCombinationQuery is 2. Otherwise it becomes ULTRA_MAXIMUM if it
        // fits the ultra maximum size, and it stays NOT_SUPPORT if it fits neither.
        if ((maximumSize == null || predefinedSize <= maximumSize.width * maximumSize.height) && featureCombinationQuery != 2) {
            configSize = ConfigSize.MAXIMUM
        } else if (normalMaxOutputSize != null && predefinedSize <= normalMaxOutputSize.width * normalMaxOutputSize.height) {
            configSize = ConfigSize.ULTRA_MAXIMUM
        }
    }

    return createSurfaceConfig(configType, configSize, streamUseCase)
}
