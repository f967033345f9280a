/*
 * Runs a card-pairing game on a grid: the player reveals two cards, and the pair matches when
 * their type values add up to 10. Each item carries a state: a click sets 1, a match shows 2 for
 * 500 ms and then 3, which hides the card and blocks clicks, and a miss returns both cards to 0
 * after 500 ms. The adapter keeps the turn parity, the first pick, an input lock and matchCount
 * between clicks. The second-pick check runs in a coroutine on the main dispatcher. At 18 matches
 * it calls checkWinCallback and then reset.
 */
package com.torrerix.education.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torrerix.education.R
import com.torrerix.education.activity.TopGeniusTwoGamesActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import unnamed.ImageLoader
import unnamed.StringDecoder

class TopGeniusIn10Adapter(
    val context: Context,
    private var items: List<TopGeniusTwoGamesActivity.Item>,
    val checkWinCallback: () -> Unit
) : RecyclerView.Adapter<TopGeniusIn10Adapter.ViewHolder>() {

    /**
     * Odd means the next click is a first pick; even means it is the second. A full pair moves the
     * value from 1 to 2 to 3, so it comes back to odd.
     */
    private var turn = 1
    private var firstSelected = -1  // -1 表示还未选
    /**
     * Cleared at the start of each click and set again only after a first pick is recorded or the
     * pair coroutine finishes, so taps during the 500 ms pause are ignored.
     */
    private var inputEnabled = true  // 是否可点击
    /**
     * The Main dispatcher lets the coroutine change items and call notifyItemChanged on the UI
     * thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private var pendingJob: Job? = null
    /**
     * Counts matched pairs and is public, so updateItems can restore it.
     */
    var matchCount = 0

    fun getItems(): List<TopGeniusTwoGamesActivity.Item> = items

    /**
     * Unlike updateItems, this does not notify the adapter, so the rows on screen change only on a
     * later bind or notify.
     */
    fun setItems(list: List<TopGeniusTwoGamesActivity.Item>) {
        this.items = list
    }

    /**
     * The list and the count are replaced together, so a restored board keeps counting toward 18.
     */
    fun updateItems(newlist: List<TopGeniusTwoGamesActivity.Item>,matchCount1: Int) {
        this.matchCount = matchCount1
        this.items = newlist
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.education_top_genius_in10_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindCard(holder, position)
        holder.itemView.setOnClickListener {
            // Clicks are ignored while input is locked, on hidden cards (state 3), and on the card
            // already held as the first pick, so a card cannot pair with itself.
            if (inputEnabled && items[position].state != 3) {
                if (firstSelected != position)
                    handleClick(holder, position)
            }
        }
    }



    /** 处理第一次和第二次点击逻辑 */
    private fun handleClick(holder: ViewHolder, position: Int) {
        inputEnabled = false  // 按钮先禁用

        when (turn % 2) {
            // 第一次点
            1 -> {
                firstSelected = position
                turn++
                items[position].state = 1
                notifyItemChanged(position)
                inputEnabled = true  // 恢复点击
            }

            // 第二次点
            else -> {
                val first = firstSelected
                val second = position
                items[position].state = 1  // 顯示
                notifyItemChanged(position)
                // Without a recorded first pick there is nothing to compare, so no check is
                // scheduled.
                if (first == -1 || second == -1) return
                // Any earlier pending check is cancelled before the new one starts.
                pendingJob?.cancel()
                pendingJob = scope.launch {
                    // For example, types 3 and 7 give 10 and match, while 4 and 5 give 9, so both
                    // cards flip back after the pause.
                    if (items[first].type + items[second].type == 10) {
                        items[first].state = 2
                        items[second].state = 2
                        notifyItemChanged(first)
                        notifyItemChanged(second)
                        delay(500)  // 停顿500毫秒
                        items[first].state = 3
                        items[second].state = 3
                        notifyItemChanged(first)
                        notifyItemChanged(second)

                        // checkWinCallback runs before reset clears the counters.
                        matchCount++
                        if (matchCount == 18) {
                            checkWinCallback()
                            reset()
                        }
                    } else {
                        delay(500)  // 停顿500毫秒
                        items[first].state = 0
                        items[second].state = 0
                        notifyItemChanged(first)
                        notifyItemChanged(second)
                    }
                    // 重置状态
                    firstSelected = -1
                    // This second increment makes the turn odd again, so the next click starts a
                    // new pair.
                    turn++
                    inputEnabled = true
                }
            }
        }
    }

    /** 绑定单张卡片 UI */
    private fun bindCard(holder: ViewHolder, position: Int) {
        holder.card.visibility = View.VISIBLE
        when (items[position].state) {
            0 -> {
                ImageLoader.with(context)
                    .load(StringDecoder.decode(""))
                    .into(holder.container)
            }

            1 -> {
                ImageLoader.with(context)
                    .load(StringDecoder.decode(""))
                    .into(holder.container)
            }

            2 -> {
                ImageLoader.with(context)
                    .load(StringDecoder.decode(""))
                    .into(holder.container)

            }

            // INVISIBLE keeps the card's space, so the other cards stay in their grid slots.
            3 -> {
                // 游戏隐藏
                holder.card.visibility = View.INVISIBLE
            }
        }
        // The number is written for every state, including hidden cards.
        holder.numberText.text = items[position].type.toString()
    }

    /** 重置游戏状态 */
    fun reset() {
        // Only the counters and the lock are cleared; item states stay as they are until new items
        // are supplied.
        matchCount = 0
        firstSelected = -1
        turn = 1
        inputEnabled = true
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes a layout that lacks one of these ids fail when the holder is created.
         */
        val card = view.findViewById<ViewGroup>(R.id.in10_card)!!
        val container = view.findViewById<ImageView>(R.id.in10_container)!!
        val numberText = view.findViewById<TextView>(R.id.in10_number)!!
    }
}
