package com.torrerix.education.data

/**
 * 考试类型
 */
enum class ExamType {
    None,
    // 计算机考试
    Computer,
    // 教师资格考试
    Teacher,
    // 乐理考试
    StepMusic,
    // 春云练习
    SpringCloud,
    // 三套题库
    TIKU1,
    TIKU2,
    TIKU3
}
