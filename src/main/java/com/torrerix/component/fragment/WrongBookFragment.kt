package com.torrerix.component.fragment

/**
 * 错题本：记下做错的题，按记录时间倒序列出，保存在本地
 */
class WrongBookFragment : BestBookReaderFragment()
