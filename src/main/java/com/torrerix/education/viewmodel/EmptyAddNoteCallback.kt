package com.torrerix.education.viewmodel

/**
 * 空回调，无任何实际逻辑
 */
val emptyAddNoteCallback = {}
