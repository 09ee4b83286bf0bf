/*
 * Keys for the units that StartActivity registers in ApplicationContext, one key per service.
 */
package com.umeng.Scenes.Start.Context

/**
 * 应用上下文单元ID
 */
enum class ApplicationContextId {
    DialogManager,
    NativeService,
    BackendHttpService
}
