/*
 * Shows a user's collected items as a horizontal tab strip above a detail list, in one of two
 * modes set by the constructor's type: collected question titles in a two-column grid, or saved
 * consult articles in a vertical list. initData calls initView, which attaches the shared
 * tabAdapter to the tab recycler and builds the chosen mode. onResume builds that mode again,
 * reloading from the view model each time. Each setup method replaces the tab click listener, so
 * the last setup decides what a tab tap does, and binding.group acts as the empty-state view.
 */
package com.torrerix.education.fragment

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.fragment.BaseFragment
import com.torrerix.education.activity.ConsultContentActivity
import com.torrerix.education.activity.ExamActivity
import com.torrerix.education.adapter.CommonTabStyle2Adapter
import com.torrerix.education.adapter.ConsultAdapter
import com.torrerix.education.adapter.TitleExamAdapter
import com.torrerix.education.data.ConsultData
import com.torrerix.education.data.Exam
import com.torrerix.education.data.ExamAction
import com.torrerix.education.data.ExamType
import com.torrerix.education.data.TitleCollectType
import com.torrerix.education.data.TitleType
import com.torrerix.education.databinding.EducationFragmentTitleColltectBinding
import com.torrerix.education.viewmodel.TitleCollectViewmodel
import unnamed.StringDecoder

class TitleCollectFragment(private val type: TitleCollectType,private val data:BaseJsonViewData): BaseFragment<EducationFragmentTitleColltectBinding>() {

    /**
     * Index of the chosen title tab, kept across resumes so onResume can restore it.
     */
    private var selectedIndex = 0
    private val tabAdapter = CommonTabStyle2Adapter()

    private val viewModel = TitleCollectViewmodel()

    private val titleAdapter = TitleExamAdapter()

    private val consultAdapter = ConsultAdapter()

    /**
     * Image that initView loads into the empty-state view.
     */
    private val backgroundUrl = StringDecoder.decode("")

    /**
     * Adds a tab only for a title group that has entries, so there are zero, one or two tabs and a
     * position alone does not tell which group it shows.
     */
    private fun setupTitleView(){
        val groupedQuestions = viewModel.loadCollectedQuestions(requireContext())
        val collectComputerTitle = viewModel.collectDocumentTitles(requireContext())
        val tabs = ArrayList<String>()
        if(collectComputerTitle.isNotEmpty()){
            tabs.add(StringDecoder.decode(""))
        }
        val collecTeacherTitle = viewModel.collectSubjectTitles(requireContext())
        if(collecTeacherTitle.isNotEmpty()){
            tabs.add(StringDecoder.decode(""))
        }
        // Keeps selectedIndex within the rebuilt tabs; for example, if it was 1 and only one group
        // still has entries, it drops to 0, so tabs[position] below never reads past the end.
        if (selectedIndex >= tabs.size) {
            selectedIndex = 0
            tabAdapter.setSelectedPositionQuietly(0)
        }

        // Shows the collected titles of the tab at the given position, or the empty view
        fun updateTitleList(position: Int) {
            // Chooses the list by comparing the tab's decoded label rather than trusting the
            // position.
            if (tabs.isNotEmpty() && tabs[position] == StringDecoder.decode("")) {
                if (collectComputerTitle.isEmpty()) {
                    binding.group.visibility = View.VISIBLE
                } else {
                    binding.group.visibility = View.GONE
                }
                titleAdapter.setList(collectComputerTitle)
            } else if (tabs.isNotEmpty() && tabs[position] == StringDecoder.decode("")) {
                if (collecTeacherTitle.isEmpty()) {
                    binding.group.visibility = View.VISIBLE
                } else {
                    binding.group.visibility = View.GONE
                }
                titleAdapter.setList(collecTeacherTitle)
            } else {
                // With no tabs at all, the adapter keeps whatever list it had and only the empty
                // view is shown.
                binding.group.visibility = View.VISIBLE
            }
        }

        binding.recyclerDetail.layoutManager = GridLayoutManager(requireContext(),2)
        binding.recyclerDetail.adapter = titleAdapter
        // The adapter gets the full grouping, and the click handler below reads the same map to
        // build the exam.
        titleAdapter.groupedQuestions = groupedQuestions
        // themeColor must be a string Color.parseColor accepts, such as "#RRGGBB", or this throws
        // IllegalArgumentException.
        titleAdapter.setColor(Color.parseColor(data.themeColor))
        updateTitleList(selectedIndex)
        tabAdapter.setList(tabs)
        tabAdapter.setOnItemClickListener { _, _, position ->
            tabAdapter.setSelectedPosition(position)
            selectedIndex = position
            updateTitleList(position)
        }
        titleAdapter.setOnItemClickListener { _, _, position ->
            val titleType: TitleType
            val examType: ExamType
            // Position 0 may hold either group, and position 1 exists only when both groups do, so
            // the label check decides which list and ExamType the tapped item belongs to.
            if (tabAdapter.getSelectedPosition() == 0 && tabs[0] == StringDecoder.decode("")) {
                titleType = collectComputerTitle[position].titleType
                examType = ExamType.Computer
            } else if (tabAdapter.getSelectedPosition() == 0 && tabs[0] == StringDecoder.decode("")) {
                titleType = collecTeacherTitle[position].titleType
                examType = ExamType.Teacher
            } else if (tabAdapter.getSelectedPosition() == 1 && tabs[1] == StringDecoder.decode("")) {
                titleType = collectComputerTitle[position].titleType
                examType = ExamType.Computer
            } else {
                titleType = collecTeacherTitle[position].titleType
                examType = ExamType.Teacher
            }
            // A title with no grouped questions still opens the exam, with an empty question list.
            val questions = groupedQuestions[titleType] ?: ArrayList()
            val exam = Exam(titleType.value, examType, ExamAction.Answer, questions, true, true, true)
            ExamActivity.start(requireContext(), exam, data, titleType)
        }
    }

    private fun setupConsultView(){
        val consults = viewModel.loadConsults(requireContext())
        // The LinkedHashMap and tabs both keep the first-seen order of each classify value, so tab
        // i matches key tabs[i]; for example, classifies A, B, A give tabs [A, B], with A holding
        // two items.
        val consultMap = LinkedHashMap<String,ArrayList<ConsultData>>()
        val tabs = ArrayList<String>()
        consults.forEach {
            val contents = consultMap[it.classify] ?: ArrayList()
            contents.add(it)
            consultMap[it.classify] = contents
            if(!tabs.contains(it.classify)){
                tabs.add(it.classify)
            }
        }
        tabAdapter.setList(tabs)
        tabAdapter.setOnItemClickListener { _, _, position ->
            val contents = consultMap[tabs[position]]
            tabAdapter.setSelectedPosition(position)
            consultAdapter.setList(contents)
            if (contents != null && contents.isEmpty()) {
                binding.group.visibility = View.VISIBLE
            } else {
                binding.group.visibility = View.GONE
            }
        }
        binding.recyclerDetail.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerDetail.adapter = consultAdapter
        if(tabs.isEmpty()){
            consultAdapter.setList(ArrayList())
            binding.group.visibility = View.VISIBLE
        }else{
            // onResume resets the selection to 0 before calling this, so each resume shows the
            // first category.
            consultAdapter.setList(consultMap[tabs[tabAdapter.getSelectedPosition()]])
            binding.group.visibility = View.GONE
        }

        consultAdapter.setOnItemClickListener { _,_,position->
            val consult = consultMap[tabs[tabAdapter.getSelectedPosition()]]!![position]
            val consultJson = Gson().toJson(consult)
            val dataJson = Gson().toJson(data)
            // Items with null or blank content open nothing; otherwise the item and the theme data
            // are passed as JSON strings under two extra keys.
            if (!consult.content.isNullOrBlank()) {
                val intent = Intent(requireContext(), ConsultContentActivity::class.java)
                intent.putExtra(StringDecoder.decode(""), consultJson)
                intent.putExtra(StringDecoder.decode(""), dataJson)
                startActivity(intent)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Resets the highlight first; the Title branch then restores selectedIndex, while the
        // Consult branch stays on the first tab.
        tabAdapter.setSelectedPositionQuietly(0)
        when(type){
            TitleCollectType.Title->{
                tabAdapter.setSelectedPositionQuietly(selectedIndex)
                setupTitleView()
            }
            TitleCollectType.Consult->{
                setupConsultView()
            }
        }
    }

    /**
     * The click listener set here only moves the highlight; the setup call right after replaces it
     * with the mode-specific handler.
     */
    private fun initView() {
        binding.recycler.layoutManager = LinearLayoutManager(requireContext(),LinearLayoutManager.HORIZONTAL,false)
        binding.recycler.adapter = tabAdapter
        Glide.with(requireContext().applicationContext).load(backgroundUrl).into(binding.nullIv)
        tabAdapter.setSelectBackgroundColor(data.themeColor)
        tabAdapter.setOnItemClickListener { _, _, position ->
            tabAdapter.setSelectedPosition(position)
        }
        when(type){
            TitleCollectType.Title->setupTitleView()
            TitleCollectType.Consult->{
                setupConsultView()
            }
        }
    }



    override fun initData() {
        initView()
    }

    override fun inflateBinding(): EducationFragmentTitleColltectBinding {
        // Inflates with no parent view, using the fragment's context.
        return EducationFragmentTitleColltectBinding.inflate(LayoutInflater.from(context))
    }
}
