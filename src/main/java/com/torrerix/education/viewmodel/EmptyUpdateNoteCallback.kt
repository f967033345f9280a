package com.torrerix.education.viewmodel

/**
 * 空回调，不执行任何操作
 */
val emptyUpdateNoteCallback = {}
