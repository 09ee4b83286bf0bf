/*
 * Gson writes both fields, so each command carries its text and the fixed "OpinionReport" tag.
 */
package com.umeng.Infrastructure.Services.Backend.Http.Command

/**
 * 意见反馈命令
 */
class OpinionReportHttpCommand(val Text: String) {
    val Command = "OpinionReport"
}
