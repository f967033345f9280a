/*
 * Shows the details of a four-character idiom. Each character and its pinyin syllable fill one of
 * four slots, and the explanation, source and example go below them. The confirm button takes the
 * caller's theme colour. The close and confirm buttons do the same thing: they only dismiss the
 * dialog.
 */
package com.torrerix.education.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import com.torrerix.component.data.IdiomStoreData
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.education.databinding.EducationDialogDragIdiomBinding
import unnamed.ImageLoader
import unnamed.StringDecoder

class DragIdiomDialog(context: Context,private val idiomItem:IdiomStoreData, private val themeColor:String) :
    BaseDialog<EducationDialogDragIdiomBinding>(context) {

    override fun inflateBinding(): EducationDialogDragIdiomBinding {
        return EducationDialogDragIdiomBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
        // Color.parseColor throws IllegalArgumentException if themeColor is not a valid colour
        // string such as "#RRGGBB".
        binding.tvSure.setBackgroundColor(Color.parseColor(themeColor))

        ImageLoader.with(context.applicationContext).load(StringDecoder.decode("")).into(binding.idiom1.image)
        ImageLoader.with(context.applicationContext).load(StringDecoder.decode("")).into(binding.idiom2.image)
        ImageLoader.with(context.applicationContext).load(StringDecoder.decode("")).into(binding.idiom3.image)
        ImageLoader.with(context.applicationContext).load(StringDecoder.decode("")).into(binding.idiom4.image)
        // name needs at least four characters, or name[3] throws StringIndexOutOfBoundsException.
        // Any characters after the fourth are not shown.
        binding.idiom1.text.text = idiomItem.name[0].toString()
        binding.idiom2.text.text = idiomItem.name[1].toString()
        binding.idiom3.text.text = idiomItem.name[2].toString()
        binding.idiom4.text.text = idiomItem.name[3].toString()

        // This splits on single spaces. "a b c d" gives four entries. "a  b c d" gives ["a", "",
        // "b", "c", "d"], which shifts every syllable after the first. Fewer than four entries
        // makes pinyin[3] throw IndexOutOfBoundsException.
        val pinyin=idiomItem.pinyin.split(" ")
        binding.pinyin1.text = pinyin[0]
        binding.pinyin2.text = pinyin[1]
        binding.pinyin3.text = pinyin[2]
        binding.pinyin4.text = pinyin[3]

        binding.idiomExplain.text = idiomItem.explain
        binding.idiomFrom.text = idiomItem.from
        binding.idiomExample.text = idiomItem.example

        binding.close.setOnClickListener {
            this.dismiss()
        }
        binding.tvSure.setOnClickListener {
            this.dismiss()
        }


    }

}
