/*
 * Inflates an EducationItemExtraTodoBinding from the given LayoutInflater, as a one-argument
 * function object that can be passed wherever an inflater lambda is expected.
 */
package com.torrerix.education.view

import android.view.LayoutInflater

import com.torrerix.education.databinding.EducationItemExtraTodoBinding

internal object ExtraTodoViewBindingFactory : Function1<LayoutInflater, EducationItemExtraTodoBinding> {
    override fun invoke(inflater: LayoutInflater): EducationItemExtraTodoBinding {
        return EducationItemExtraTodoBinding.inflate(inflater)
    }
}
