/*
 * Arithmetic question list in which each row shows the sum and an answer field. A text watcher
 * added once per holder compares the input with the stored answer and calls onAnswered only on a
 * match. The caller then stores the answer and refreshes the row, after which binding disables the
 * field and colours it. Binding raises the filling flag around its own setText, so that text is
 * not taken as user input.
 */
package com.torrerix.component.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrerix.component.R
import com.torrerix.component.data.CommonBrains
import unnamed.StringUtils

/**
 * 口算题列表：每题显示算式和答案输入框，填对后回调 (答案, 位置)，答过的题锁定
 */
class CommonBrainsAdapter(
    private var list: List<CommonBrains>,
    private val onAnswered: (String, Int) -> Unit
) : RecyclerView.Adapter<CommonBrainsAdapter.ViewHolder>() {

    interface OnEditListener {
        fun onEdit()
    }

    private var onEditListener: OnEditListener? = null
    private var themeColor: Int = Color.BLACK

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The findViewById results are asserted non-null, so a layout without these ids throws
         * here.
         */
        val question: TextView = view.findViewById(R.id.common_brains_question)!!
        val answer: EditText = view.findViewById(R.id.common_brains_answer)!!
        // 绑定时填入答案不算用户输入
        var filling = false
    }

    fun setOnEditListener(listener: OnEditListener) {
        onEditListener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(newList: List<CommonBrains>) {
        list = newList
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setThemeColor(color: String) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse; answered
        // rows are repainted in the new colour.
        themeColor = Color.parseColor(color)
        notifyDataSetChanged()
    }

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.component_item_common_brains, parent, false)
        val holder = ViewHolder(view)
        // The watcher is added once per holder rather than per bind, so recycled holders never
        // stack watchers.
        holder.answer.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The position is read when the text changes because the holder may have been
                // rebound to another row; NO_POSITION means it is not bound.
                val position = holder.bindingAdapterPosition
                if (holder.filling || position == RecyclerView.NO_POSITION) return
                onEditListener?.onEdit()
                val input = s?.toString()?.trim() ?: ""
                // This is an exact string match after trimming: " 35 " matches ans 35, while 035
                // does not.
                if (input == list[position].ans) {
                    onAnswered(input, position)
                }
            }
        })
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.question.text = "${item.number1} ${item.sign} ${item.number2} ="
        holder.filling = true
        val answered = !StringUtils.isEmpty(item.myAns)
        holder.answer.setText(item.myAns)
        holder.answer.isEnabled = !answered
        holder.answer.setTextColor(if (answered) themeColor else Color.BLACK)
        holder.filling = false
    }
}
