/*
 * Two states a falling note can be in: unlit or lit.
 */
package com.torrerix.education.view

/**
 * 下落音符的状态：未点亮、已点亮
 */
enum class ImageState {
    UNLIT,
    LIT
}
