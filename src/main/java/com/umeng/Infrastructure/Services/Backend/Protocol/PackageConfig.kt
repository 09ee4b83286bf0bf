/*
 * Global config: StartActivity replaces packageInfo from JSON at startup, and readers look up UI
 * configs by name.
 */
package com.umeng.Infrastructure.Services.Backend.Protocol

/**
 * 包配置，由启动时从 assets 读入
 */
class PackageConfig {

    /**
     * 界面配置，按名称
     */
    var uiConfigs = HashMap<String, UIConfig>()

    companion object {
        var packageInfo = PackageConfig()
    }
}
