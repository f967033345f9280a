/*
 * Adds title and container colours and two button image URLs to BaseJsonViewData, all nullable
 * with empty defaults.
 */
package com.torrerix.education.data

import com.torrerix.component.data.BaseJsonViewData

data class InkBindBoxViewData(var titleColor: String ?= "",
                              var container1Color: String ?= "",
                              var buttonImgUrl1: String?="",
                              var buttonImgUrl2: String?=""
):BaseJsonViewData()
