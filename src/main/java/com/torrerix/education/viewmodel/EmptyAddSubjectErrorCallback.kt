package com.torrerix.education.viewmodel

// 忽略错误的空回调
val emptyAddSubjectErrorCallback = { _: Throwable ->
}
