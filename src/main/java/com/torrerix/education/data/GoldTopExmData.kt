package com.torrerix.education.data

/**
 * 学霸考题(服务器数据), 调用方尚未读取其字段
 */
class GoldTopExmData
