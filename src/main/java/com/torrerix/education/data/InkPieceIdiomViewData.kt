/*
 * Adds four nullable strings to BaseJsonViewData; each starts as an empty string, so one is null
 * only after an explicit null assignment.
 */
package com.torrerix.education.data

import com.torrerix.component.data.BaseJsonViewData

data class InkPieceIdiomViewData(var containerImgUrl: String ?= "",
                                 var itemImgUrl: String ?= "",
                                 var itemPickedImgUrl: String ?= "",
                                 var titleColor: String ?= ""
) : BaseJsonViewData()
