package com.umeng.Infrastructure.Services.Backend.Protocol

/**
 * 界面配置：标题与 HTML 内容
 */
class UIConfig {
    var Title = ""
    var Desc = ArrayList<String>()
}
