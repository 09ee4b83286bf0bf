/*
 * Process-wide registry of startup units, keyed by id. Registering an id again replaces its unit,
 * and Get returns null for an id that was never registered.
 */
package com.umeng.Scenes.Start.Context

/**
 * 应用上下文：启动时注册的各个单元
 */
object ApplicationContext {

    private val units = HashMap<ApplicationContextId, Any>()

    /**
     * 注册单元
     */
    fun Register(id: ApplicationContextId, unit: Any) {
        units[id] = unit
    }

    /**
     * 获取单元
     */
    fun Get(id: ApplicationContextId): Any? = units[id]
}
