/*
 * Wraps one required, mutable dataCode string in a BaseJsonViewData subtype.
 */
package com.torrerix.education.data

import com.torrerix.component.data.BaseJsonViewData

data class CollegeQueryViewData(var dataCode: String) : BaseJsonViewData()
