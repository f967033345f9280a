package com.torrerix.education.data

/**
 * 求职意向
 */
data class JobObjective(
    var jobName: String = "",
    var location: String = "",
    // 期望薪资
    var lowSalary: String = "",
    var hiSalary: String = ""
)
