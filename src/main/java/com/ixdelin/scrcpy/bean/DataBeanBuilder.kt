/*
 * Fills one DataBean through chained setters, each returning this builder via apply. Build hands
 * back that same bean, so calling a setter afterwards still changes it.
 */
package com.ixdelin.scrcpy.bean

class DataBeanBuilder {
    private val bean = DataBean()

    fun setType(type: Int) = apply { bean.type = type }

    fun setUUID(uuid: String) = apply { bean.uuid = uuid }

    fun setNetAddress(address: String?) = apply { bean.netAddress = address }

    fun setNetPort(port: Int) = apply { bean.netPort = port }

    fun setLanAddress(address: String?) = apply { bean.lanAddress = address }

    fun setLanPort(port: Int) = apply { bean.lanPort = port }

    fun build(): DataBean = bean
}
