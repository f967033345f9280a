/*
 * Runs a true/false idiom quiz: the four characters of one idiom are shown next to an explanation
 * drawn at random from the whole set, and the user taps right or wrong to judge whether that
 * explanation belongs to the idiom. setDataJson must run before initView, since initViews does
 * nothing until viewData has been parsed. initViews loads the idiom set from an asset, builds one
 * shared dialog and wires the buttons. checkAnswer then reconfigures that dialog with a correct or
 * wrong look, and its confirm callback moves currentIndex forward, wrapping to zero after the last
 * idiom, before showIdiom redraws.
 */
package com.torrerix.education.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.google.gson.Gson
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.R
import com.torrerix.education.data.IdiomAdjustData
import com.torrerix.education.data.IdiomAdjustViewData
import com.torrerix.education.databinding.EducationViewIdiomAdjustBinding
import com.torrerix.education.dialog.KnowledgeParkourDialog

import unnamed.AssetJsonUtils
import unnamed.o00oO8oou3007bjcy

class IdiomAdjustView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : JsonBaseView(context, attrs) {

    /**
     * Inflated without a parent and attached in init, so the layout's root becomes this view's
     * only child.
     */
    private val binding: EducationViewIdiomAdjustBinding =
        EducationViewIdiomAdjustBinding.inflate(LayoutInflater.from(context))

    private var viewData: IdiomAdjustViewData? = null
    private var idiomData = IdiomAdjustData()
    /**
     * Position of the idiom whose characters are on screen; it stays between zero and the set size
     * minus one through the wraparound in checkAnswer.
     */
    private var currentIndex = 0
    /**
     * Assigned only in initViews, so any use before a successful initViews would throw.
     */
    private lateinit var dialog: KnowledgeParkourDialog

    init {
        addView(binding.root)
    }

    override fun initView() {
        initViews()
    }

    /**
     * Only parses and stores the data; nothing is drawn until initView runs.
     */
    override fun setDataJson(dataJson: String) {
        val gson = Gson()
        viewData = gson.fromJson(dataJson, IdiomAdjustViewData::class.java)
    }

    /**
     * View JSON, list JSON and the lifecycle callbacks are ignored by this screen.
     */
    override fun setViewJson(viewJson: String) { }

    override fun setDataListJson(dataListJson: String) { }

    override fun onViewPause() { }

    override fun onViewDestroy() { }

    override fun onViewResume() { }

    private fun initViews() {
        // If no data JSON was parsed, nothing is loaded and no button gets a listener.
        viewData?.let {
            idiomData = AssetJsonUtils.fromAsset(
                context, o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""),
                IdiomAdjustData::class.java
            )

            // Built once and reused for every answer; each checkAnswer call overwrites its title,
            // icon, texts and callbacks.
            dialog = KnowledgeParkourDialog.Builder(context)
                .setCancelable(true)
                .setViewData(it)
                .build()

            binding.backNav.setOnClickListener {
                // 返回
                getActivity().finish()
            }

            binding.errorText.setOnClickListener {
                // wrong
                checkAnswer(false)
            }

            binding.rightText.setOnClickListener {
                // right
                checkAnswer(true)
            }
            showIdiom()
        }
    }

    private fun checkAnswer(right: Boolean) {
        // The statement is true exactly when the displayed explanation equals the current idiom's
        // own; the four branches pair this with the user's verdict, giving the correct look when
        // they agree and the wrong look with a cancel option when they disagree.
        if (binding.explainText.text.toString() == idiomData[currentIndex].explain) {
            if (right) {
                dialog.apply {
                    show()
                    setTitle(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
                    setCancelText(null)
                    setAvatar(R.drawable.ic_correct)
                    setText(null)
                    setConfirmText(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))

                    setConfirmCallback {
                        // Wraps after the last idiom: with 5 idioms and currentIndex 4, 4 + 1 > 4,
                        // so the index resets to 0; from index 2 it simply becomes 3.
                        if (currentIndex + 1 > idiomData.size - 1) {
                            currentIndex = 0
                            showIdiom()
                        } else {
                            currentIndex += 1
                            showIdiom()
                        }
                        dismiss()
                    }
                }
            } else {
                dialog.apply {
                    show()
                    setTitle(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
                    setCancelText(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
                    setAvatar(R.drawable.ic_wrong)
                    setText(null)
                    setConfirmText(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))

                    setConfirmCallback {
                        dismiss()
                        if (currentIndex + 1 > idiomData.size - 1) {
                            currentIndex = 0
                            showIdiom()
                        } else {
                            currentIndex += 1
                            showIdiom()
                        }
                        dismiss()
                    }

                    // Keeps the same idiom but redraws it, which picks a fresh random explanation
                    // for another try.
                    setCancelCallback {
                        showIdiom()
                        dismiss()
                    }
                }
            }
        } else {
            if (right) {
                dialog.apply {
                    show()
                    setTitle(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
                    setCancelText(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
                    setAvatar(R.drawable.ic_wrong)
                    setText(null)
                    setConfirmText(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))

                    setConfirmCallback {
                        dismiss()
                        if (currentIndex + 1 > idiomData.size - 1) {
                            currentIndex = 0
                            showIdiom()
                        } else {
                            currentIndex += 1
                            showIdiom()
                        }
                        dismiss()
                    }

                    setCancelCallback {
                        showIdiom()
                        dismiss()
                    }
                }
            } else {
                dialog.apply {
                    show()
                    setTitle(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
                    setCancelText(null)
                    setAvatar(R.drawable.ic_correct)
                    setText(null)
                    setConfirmText(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))

                    setConfirmCallback {
                        if (currentIndex + 1 > idiomData.size - 1) {
                            currentIndex = 0
                            showIdiom()
                        } else {
                            currentIndex += 1
                            showIdiom()
                        }
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * shuffled returns a new list on every call, so idiomData keeps its order and currentIndex
     * stays valid; each idiom name needs at least four characters, and only its first four are
     * shown.
     */
    private fun showIdiom() {
        binding.firstText.text = idiomData[currentIndex].name[0].toString()
        binding.secondText.text = idiomData[currentIndex].name[1].toString()
        binding.thirdText.text = idiomData[currentIndex].name[2].toString()
        binding.fourthText.text = idiomData[currentIndex].name[3].toString()
        // Show the explanation of a randomly picked idiom; the user judges whether it matches
        binding.explainText.text = idiomData.shuffled()[0].explain
    }
}
