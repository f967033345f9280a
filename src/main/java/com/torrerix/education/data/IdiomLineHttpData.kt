package com.torrerix.education.data

/**
 * 成语连线题(服务器数据), 调用方尚未读取其字段
 */
class IdiomLineHttpData
