/*
 * Lets the user adjust a cup count in steps of 1 within 1 to 10 and a millilitre amount in steps
 * of 50 within 50 to 1000, then passes both back through the callback. initView shows the
 * constructor values and wires the buttons. Each step handler changes its field first and then
 * rewrites the matching view, so the fields always hold what is shown. Confirm reports the values
 * and then closes; the icon only closes.
 */
package com.torrerix.component.dialog

import android.content.Context
import android.view.LayoutInflater
import com.torrerix.component.databinding.WalkEasilyDrinkChangePlanDialogBinding
import unnamed.Decoder
import unnamed.ImageLoader

class WalkEasilyDrinkChangePlanDialog(
    context: Context,
    var cups: Int,
    var ml: Int,
    val callback: (Int, Int) -> Unit
): BaseDialog<WalkEasilyDrinkChangePlanDialogBinding>(context) {
    override fun inflateBinding(): WalkEasilyDrinkChangePlanDialogBinding {
        return WalkEasilyDrinkChangePlanDialogBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
        binding.cupNumber.text = cups.toString()
        binding.mlNumber.setText(ml.toString())
        ImageLoader.with(context)
            .load(Decoder.decode(""))
            .into(binding.existIcon)
        binding.cupMinus.setOnClickListener { onDecreaseCupsClick() }
        binding.cupPlus.setOnClickListener { onIncreaseCupsClick() }
        binding.mlMinus.setOnClickListener { onDecreaseMlClick() }
        binding.mlPlus.setOnClickListener { onIncreaseMlClick() }
        binding.existIcon.setOnClickListener { onCancelClick() }
        binding.planButton.setOnClickListener { onConfirmClick() }
    }

    private fun onDecreaseCupsClick() {
        // A starting value outside 1..10 makes both cup buttons do nothing; for example, 10 can
        // step down to 9 but not up.
        if (cups <= 1 || cups > 10) return
        cups--
        binding.cupNumber.setText(cups.toString())
    }

    private fun onIncreaseCupsClick() {
        if (cups < 1 || cups >= 10) return
        cups++
        binding.cupNumber.text = cups.toString()
    }

    private fun onDecreaseMlClick() {
        // Values are not rounded to 50, so a starting 120 steps down to 70 and then stops, since
        // 20 is below the floor.
        if (ml <= 50 || ml > 1000) return
        ml -= 50
        binding.mlNumber.setText(ml.toString())
    }

    private fun onIncreaseMlClick() {
        if (ml < 50 || ml >= 1000) return
        ml += 50
        binding.mlNumber.setText(ml.toString())
    }

    private fun onConfirmClick() {
        // The callback gets the fields, not the text view contents.
        callback(cups, ml)
        dismiss()
    }

    private fun onCancelClick() {
        dismiss()
    }
}
