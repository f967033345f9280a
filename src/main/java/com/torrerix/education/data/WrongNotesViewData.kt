/*
 * Adds a container color and an icon image string to BaseJsonViewData.
 */
package com.torrerix.education.data

import com.torrerix.component.data.BaseJsonViewData

data class WrongNotesViewData(
    var addNoteContainerColor: String = "",
    var addNoteBookIconUrl: String = ""
) : BaseJsonViewData()
