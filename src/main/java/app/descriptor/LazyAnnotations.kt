/*
 * Holds an annotation list built on demand by the given compute function through a LazyValue.
 * Emptiness checks, iteration and lookups all read that one list.
 */
package app.descriptor

import annotations.AnnotationDescriptor
import annotations.Annotations
import name.Flow
import storage.LazyValue
import storage.LockedStorageManager
import storage.StorageManager

/**
 * 延迟加载的注解类
 *
 * @param storageManager 存储管理器
 * @param compute 延迟加载方法
 */
open class LazyAnnotations(
    storageManager: StorageManager,
    compute: () -> List<AnnotationDescriptor>
) : Annotations {

    /**
     * The storage manager must be a LockedStorageManager; any other StorageManager makes this cast
     * throw when the object is constructed.
     */
    val lazyAnnotations = LazyValue(storageManager as LockedStorageManager, compute)

    /**
     * Every read of annotations goes through the lazyAnnotations delegate.
     */
    private val annotations: List<AnnotationDescriptor> by lazyAnnotations

    override fun isEmpty(): Boolean = annotations.isEmpty()

    final override fun iterator(): Iterator<AnnotationDescriptor> = annotations.iterator()

    final override fun findAnnotation(fqName: Flow): AnnotationDescriptor? = org.slf4j.helpers.m_2.c(this, fqName)

    final override fun hasAnnotation(fqName: Flow): Boolean = org.slf4j.helpers.m_2.h(this, fqName)
}
