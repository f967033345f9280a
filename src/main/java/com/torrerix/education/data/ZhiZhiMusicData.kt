package com.torrerix.education.data

/**
 * 知之音乐列表项
 */
class ZhiZhiMusicData
