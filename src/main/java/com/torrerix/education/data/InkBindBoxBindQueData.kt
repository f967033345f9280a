/*
 * Carries one question's name, explanation image, explanation text and allusion, all nullable with
 * empty defaults.
 */
package com.torrerix.education.data

data class InkBindBoxBindQueData(var name: String ?= "",
                                 var img: String ?= "",//解释视图图
                                 var explain: String?="",//解释视图文字
                                 var allusion: String?=""//典故
)
