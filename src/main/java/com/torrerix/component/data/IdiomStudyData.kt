package com.torrerix.component.data

data class IdiomStudyData(
    var textColor: String? = null,
    var buttonColor: String? = null,
    var imageIcon: String? = null,
    // 标题
    var textString: String? = null
) : BaseJsonViewData()
