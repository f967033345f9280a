/*
 * Runs a card-matching memory game on a RecyclerView grid, where each card shows its item's type
 * number on the back. A tap flips one card through DoubleSidedCard, and when the flip's turn-back
 * callback fires, judgeSelection either records the card as the first pick or compares it with the
 * stored first pick. A match turns both cards green, hides them after 500 ms and counts the pair,
 * calling checkWin at eight pairs. A mismatch rebinds both cards after 500 ms, which resets them
 * to the red back. The fields firstFlipped, turnStep, inputLocked and flipping are shared between
 * the click handler and the judging coroutine, and they keep taps out while a flip or a judgement
 * is running.
 */
package com.torrerix.education.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torrerix.component.view.DoubleSidedCard
import com.torrerix.education.R
import com.torrerix.education.activity.TopGeniusTwoGamesActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import unnamed.ImageLoader
import unnamed.StringDecoder

class TopGeniusRememberAdapter(
    val context: Context,
    var items: MutableList<TopGeniusTwoGamesActivity.Item>,
    val checkWin: ()->Unit
) : RecyclerView.Adapter<TopGeniusRememberAdapter.ViewHolder>() {
    /**
     * Index of the first card of the current pair, or -1 when no first card is held; it is cleared
     * after each judgement.
     */
    private var firstFlipped = -1
    // Odd steps flip the first card of a pair, even steps flip the second one and trigger the judgement
    private var turnStep = 1
    /**
     * Set from the start of a second-pick judgement until its coroutine finishes, so no tap is
     * handled while two cards are being compared.
     */
    var inputLocked = false
    /**
     * Matched pairs in the current round; updateItems overwrites it with its flag.
     */
    var pairCount = 0
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val frontImage: ImageView = itemView.findViewById(R.id.remember_front)!!
        val redBackImage: ImageView = itemView.findViewById(R.id.remember_back_red)!!
        val greenBackImage: ImageView = itemView.findViewById(R.id.remember_back_green)!!
        val numberText: TextView = itemView.findViewById(R.id.remember_back_number)!!
        val card: DoubleSidedCard = itemView.findViewById(R.id.remember_card)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.education_top_genius_remenber_item, parent, false)
        return ViewHolder(view)
    }
    /**
     * True while a card's flip is running, so only one card flips at a time.
     */
    private var flipping = false
    private var judgeJob : Job? = null
    /**
     * Main dispatcher keeps item mutation and notify calls on the UI thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.numberText.setText(items[position].type.toString())
        ImageLoader.with(context).load(StringDecoder.decode("")).into(holder.frontImage)
        ImageLoader.with(context).load(StringDecoder.decode("")).into(holder.redBackImage)
        ImageLoader.with(context).load(StringDecoder.decode("")).into(holder.greenBackImage)
        // State 1 is a matched, removed card and state 2 is a matched card showing green; any
        // other state is a playable card.
        if(items[position].state==1) holder.card.setVisibility(View.GONE)
        else if(items[position].state==2) {
            holder.redBackImage.setVisibility(View.INVISIBLE)
            holder.greenBackImage.setVisibility(View.VISIBLE)
        } else{
            holder.card.setVisibility(View.VISIBLE)
            // Before the first pick turnStep is still 1 and the card is left as bound; after that
            // every rebind of a playable card resets it to the red back, which turns a mismatched
            // pair face down again.
            if(turnStep!=1) {
                holder.card.reset()
                holder.greenBackImage.setVisibility(View.INVISIBLE)
                holder.redBackImage.setVisibility(View.VISIBLE)
            }
        }
        // The listener captures the position from bind time, and a fresh listener replaces it on
        // each rebind.
        holder.itemView.setOnClickListener { view ->
            if (inputLocked) {
            } else if (position == firstFlipped) {
            }else if(flipping){

            }else if(items[position].state==3){

            } else {
                // Flipping is disabled before flip() and re-enabled in the turn-back callback, so
                // judging starts only after the animation ends.
                holder.card.setEnableFlip(false)
                flipping = true
                holder.card.setOnTurnBack {
                    holder.card.setEnableFlip(true)
                    flipping = false
                    judgeSelection(holder, position)
                }
                holder.card.flip()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }


    }
    /**
     * Decides by the parity of turnStep, for example: at step 1 tapping card 3 stores
     * firstFlipped=3 and moves to step 2, then tapping card 5 runs the comparison and leaves step
     * 3 with firstFlipped=-1.
     */
    private fun judgeSelection(holder: ViewHolder,position: Int){
        if(turnStep%2==0){
            inputLocked=true
            // Cancels any earlier judgement so only one comparison mutates the items.
            judgeJob?.cancel()
            judgeJob = scope.launch {
                if(items[firstFlipped].type != items[position].type || position==firstFlipped){
                    // Keeps both faces visible for 500 ms before the rebind turns them back.
                    delay(500)
                    notifyItemChanged(firstFlipped)
                    notifyItemChanged(position)
                }else{
                    // State 2 shows green first; after 500 ms state 1 hides both cards.
                    items[firstFlipped].state=2
                    items[position].state=2
                    notifyItemChanged(firstFlipped)
                    notifyItemChanged(position)
                    delay(500)
                    items[firstFlipped].state=1
                    items[position].state=1
                    notifyItemChanged(firstFlipped)
                    notifyItemChanged(position)
                    pairCount++
                    if(pairCount==8) {
                        checkWin()
                        pairCount=0
                    }
                }
                turnStep++

                firstFlipped= -1
                inputLocked=false
            }
        }else {
            firstFlipped=position
            turnStep++
        }
    }

    override fun getItemCount() = items.size
    /**
     * Swaps in a new item list and rebinds every card; turnStep and firstFlipped keep their
     * values.
     */
    fun updateItems(newlist: MutableList<TopGeniusTwoGamesActivity.Item>,flag:Int){
        pairCount = flag
        items=newlist
        notifyDataSetChanged()
    }

}
