package com.torrerix.education.data

/**
 * 正达首页列表项
 */
class ZhengDaMainItemData
