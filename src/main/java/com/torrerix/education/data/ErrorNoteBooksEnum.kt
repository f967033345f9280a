package com.torrerix.education.data

/**
 * 错题的记录方式, type 为显示的文字
 */
enum class ErrorNoteBooksEnum(val type: String) {
    // 知识跑酷中答错
    KNOWLEDGE_RUN_GAME_LOAD("知识跑酷"),
    // 成语挑选中答错
    IDIOMS_PICK_GAME_LOAD("成语挑选"),
    // 手动添加
    NATIVE_LOAD("手动添加")
}
