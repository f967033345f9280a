/*
 * View data for the idiom banner, with no fields beyond BaseJsonViewData.
 */
package com.torrerix.education.data

import com.torrerix.component.data.BaseJsonViewData

class IdiomBannerViewData : BaseJsonViewData()
