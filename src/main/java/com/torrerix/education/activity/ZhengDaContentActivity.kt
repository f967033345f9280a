/*
 * Reads an id string from the launching intent and fills the root view of the inflated layout with
 * the fragment that JumpRouter.getFragment returns for that id. A missing or blank id instead
 * shows a toast and finishes the activity before any fragment transaction starts.
 */
package com.torrerix.education.activity

import android.view.LayoutInflater
import android.widget.Toast
import com.torrerix.component.activity.BaseActivity
import com.torrerix.education.databinding.EducationActivityZhengDaContentBinding
import unnamed.JumpRouter
import unnamed.StringDecoder
import unnamed.StringUtils

class ZhengDaContentActivity : BaseActivity<EducationActivityZhengDaContentBinding>() {
    private lateinit var contentId : String
    override fun inflateBinding(): EducationActivityZhengDaContentBinding = lazy {
        EducationActivityZhengDaContentBinding.inflate(LayoutInflater.from(this))
    }.value

    override fun initData() {
        contentId = intent.getStringExtra(StringDecoder.decode(""))?.takeIf {
            !StringUtils.isBlank(it)
        } ?: run {
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            finish()
            // The return leaves initData at once, so contentId stays uninitialized on this path
            // and must not be read later.
            return
        }

        supportFragmentManager.beginTransaction().apply {
            replace(binding.root.id, JumpRouter.getFragment(contentId))
        }.commit()
    }
}
