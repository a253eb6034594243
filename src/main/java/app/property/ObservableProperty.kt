package app.property

import reflect.KProperty

/**
 * 定义了一个委托属性，其值存储在内存中，并提供额外的更改回调：
 * [beforeChange] 方法在值设置之前调用，
 * [afterChange] 方法在值设置之后调用。
 */
abstract class ObservableProperty<T>(initialValue: T) : PropertyDelegate<T> {
    private var value: T = initialValue

    /**
     * 回调，在属性值即将更改时被调用。
     * 返回 `true` 表示将接受新值，而返回 `false` 表示不接受。
     * 默认实现返回 `true`。
     *
     * @param property 要更改值的属性。
     * @param oldValue 属性的先前值。
     * @param newValue 属性的新提议值。
     */
    open fun beforeChange(property: KProperty, oldValue: T, newValue: T): Boolean = true

    /**
     * 回调，在属性值更改后调用。
     *
     * @param property 已更改的属性。
     * @param oldValue 属性的先前值。
     * @param newValue 属性的新值。
     */
    open fun afterChange(property: KProperty, oldValue: T, newValue: T): Unit {
        return
    }

    override fun getValue(thisRef: Any?, property: KProperty): T = value

    override fun setValue(thisRef: Any?, property: KProperty, value: T) {
        // The old value is captured before assignment, so afterChange receives both the previous
        // and the new value.
        val oldValue = this.value
        // A false from beforeChange keeps the old value and skips afterChange.
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        afterChange(property, oldValue, value)
    }

    override fun toString(): String = "ObservableProperty(value=$value)"
}
