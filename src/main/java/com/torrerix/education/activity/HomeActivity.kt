/*
 * Fills the launch screen with the fragment that JumpRouter returns for "home".
 */
package com.torrerix.education.activity

import com.torrerix.component.activity.BaseActivity
import com.torrerix.education.databinding.EducationActivityZhengDaContentBinding
import unnamed.JumpRouter

/**
 * 启动页：显示首页（assets/pages/home.json）
 */
class HomeActivity : BaseActivity<EducationActivityZhengDaContentBinding>() {

    override fun inflateBinding(): EducationActivityZhengDaContentBinding =
        EducationActivityZhengDaContentBinding.inflate(layoutInflater)

    override fun initData() {
        // replace uses the binding root's id as the container, so the fragment takes over the
        // whole layout.
        supportFragmentManager.beginTransaction()
            .replace(binding.root.id, JumpRouter.getFragment("home"))
            .commit()
    }
}
