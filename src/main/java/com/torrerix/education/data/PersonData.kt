/*
 * Groups contact fields, nested JobObjective, EducationExp and WorkExp records and two string
 * lists; every field has a default, so a blank instance needs no arguments.
 */
package com.torrerix.education.data

/**
 * 简历个人信息
 */
data class PersonData(
    var name: String = "",
    // 性别 1:男 2:女 -1:未填
    var gander: Int = -1,
    // 年龄 -1:未填
    var age: Int = -1,
    var phNumber: String = "",
    var weChat: String = "",
    var email: String = "",
    var photoImgUrl: String = "",
    // 求职意向
    var job: JobObjective = JobObjective(),
    // 教育经历
    var education: EducationExp = EducationExp(),
    // 工作经历
    var work: WorkExp = WorkExp(),
    // 技能特长
    var skills: List<String> = ArrayList(),
    // 兴趣爱好
    var hobbies: List<String> = ArrayList(),
    // 自我评价
    var self: String = "",
    var comment: String = ""
) {
    /**
     * Builds an instance from only the nested records and two lists: egoReview fills skills,
     * jobAssessment fills hobbies, and every other field keeps its default.
     */
    constructor(
        jobObjective: JobObjective,
        educationExp: EducationExp,
        workExp: WorkExp,
        egoReview: List<String>,
        jobAssessment: List<String>
    ) : this(job = jobObjective, education = educationExp, work = workExp, skills = egoReview, hobbies = jobAssessment)
}
