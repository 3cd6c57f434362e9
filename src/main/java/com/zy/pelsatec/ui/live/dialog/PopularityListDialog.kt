/*
 * Shows a bottom-sheet dialog of popularity rankings with three tabs (hour, day, week). Each tab
 * has a "current" and a "previous" PopularityFragment, six in all, and initFragment creates them
 * all up front. The tab listener picks the period family and shows its current list, while the two
 * title views switch between current and previous within that family; both routes call
 * showFragment, which hides the visible child and shows the chosen one, adding it on first use.
 * The shared `period` field records which of the six lists is on screen and gates the title
 * clicks. A main-thread Handler re-posts a once-per-second countdown to the end of the hour, and
 * any member picked in a list is passed to the caller's `listener`.
 */
package com.zy.pelsatec.ui.live.dialog

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.blankj.utilcode.util.ScreenUtils
import com.zy.pelsatec.R
import com.zy.pelsatec.databinding.DialogPopularityPannelBinding
import com.zy.pelsatec.model.TabEntity
import com.zy.pelsatec.network.WebUrls
import com.zy.pelsatec.ui.live.fragment.PopularityFragment
import com.zy.pelsatec.ui.mine.web.WebActivity
import com.zy.gamlib.base.ktx.setVisibleOrGone
import me.jessyan.autosize.utils.AutoSizeUtils
import com.flyco.tablayout.listener.OnTabSelectListener
import com.flyco.tablayout.listener.CustomTabEntity
import java.util.Calendar

/**
 * Hosts the six ranking fragments in its child fragment manager. Callers must set liveId before
 * the view is created, because initFragment passes it to every list, and must set listener before
 * any member is picked.
 */
class PopularityListDialog : DialogFragment() {

    private lateinit var binding: DialogPopularityPannelBinding
    /**
     * Bound to the main looper so countdownTask can write to tvClock directly from its runnable.
     */
    private val handler = Handler(Looper.getMainLooper())

    var ownerId : String? = null
    var liveId : String? = null
    /**
     * Receives the dialog's liveId, then the picked member's liveId, nick and userId as strings.
     * It is lateinit, so a selection that arrives before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: (String?, String, String?, String) -> Unit

    /**
     * One list for each pair of period family (hour, day, week) and current or previous ranking.
     * Only hourFragment is added in initFragment; showFragment adds the others the first time they
     * are shown.
     */
    private var hourFragment: PopularityFragment? = null
    private var hourLastFragment: PopularityFragment? = null
    private var dayFragment: PopularityFragment? = null
    private var dayLastFragment: PopularityFragment? = null
    private var weekFragment: PopularityFragment? = null
    private var weekLastFragment: PopularityFragment? = null
    /**
     * The child fragment now visible. showFragment hides it before showing another and does
     * nothing when asked for the same one.
     */
    private var currentFragment: Fragment? = null

    /**
     * Replaced by a fresh transaction on every initFragment or showFragment call, since a
     * committed transaction cannot be reused.
     */
    private var transaction: FragmentTransaction? = null

    /**
     * Holds the PopularityFragment TYPE_ constant of the list on screen. Each title click handler
     * acts only when this is in the state opposite to its own.
     */
    private var period = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here, before the dialog is created, for the theme to take effect.
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogPopularityPannelBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the click handlers are wired, so the six fragments exist and the hour list
        // is already added when the first title tap arrives.
        initFragment()

        // 关闭按钮
        binding.ivBack.setOnClickListener {

            dismiss()
        }

        // 本小时
        binding.tvNowTitle.setOnClickListener {
            // The tapped title gets the more opaque black (alpha D9) and the other title the
            // fainter one (alpha 66), marking the selected half.
            binding.tvNowTitle.setTextColor(Color.parseColor("#D9000000"))
            binding.tvLastTitle.setTextColor(Color.parseColor("#66000000"))
            // Acts only when a "previous" list is showing; a tap while the current list is visible
            // matches no branch and changes only the colours. Example: on the day tab viewing
            // yesterday (RED_SECOND), a tap shows dayFragment, sets RED_FIRST and shows the daily
            // closing note.
            if(period == PopularityFragment.TYPE_BLUE_SECOND){
                if(hourFragment != null){
                    showFragment(hourFragment!!)
                }
                period = PopularityFragment.TYPE_BLUE_FIRST
                // The live countdown is visible only for the current hour list; the day and week
                // lists show a fixed closing note in tvDayEnd instead.
                binding.tvClock.setVisibleOrGone(true)
                binding.tvDayEnd.setVisibleOrGone(false)
            }
            else if (period == PopularityFragment.TYPE_RED_SECOND){
                if(dayFragment != null){
                    showFragment(dayFragment!!)
                }
                period = PopularityFragment.TYPE_RED_FIRST
                binding.tvClock.setVisibleOrGone(false)
                binding.tvDayEnd.setVisibleOrGone(true)
                binding.tvDayEnd.setText("每日0点结榜")
            }
            else if (period == PopularityFragment.TYPE_GOLD_SECOND){
                if(weekFragment != null){
                    showFragment(weekFragment!!)
                }
                period = PopularityFragment.TYPE_GOLD_FIRST
                binding.tvClock.setVisibleOrGone(false)
                binding.tvDayEnd.setVisibleOrGone(true)
                binding.tvDayEnd.setText("每周一0点结榜")
            }
        }

        // 上小时
        binding.tvLastTitle.setOnClickListener {
            binding.tvLastTitle.setTextColor(Color.parseColor("#D9000000"))
            binding.tvNowTitle.setTextColor(Color.parseColor("#66000000"))
            // Mirrors the current-title handler: it moves from any "current" list to its family's
            // "previous" list and marks it as closed. When a "previous" list is already showing,
            // no branch matches.
            if(period == PopularityFragment.TYPE_BLUE_FIRST){
                if(hourLastFragment != null){
                    showFragment(hourLastFragment!!)
                }
                period = PopularityFragment.TYPE_BLUE_SECOND
                binding.tvClock.setVisibleOrGone(false)
                binding.tvDayEnd.setVisibleOrGone(true)
                binding.tvDayEnd.setText("已结榜")
            }
            else if (period == PopularityFragment.TYPE_RED_FIRST){
                if(dayLastFragment != null){
                    showFragment(dayLastFragment!!)
                }
                period = PopularityFragment.TYPE_RED_SECOND
                binding.tvClock.setVisibleOrGone(false)
                binding.tvDayEnd.setVisibleOrGone(true)
                binding.tvDayEnd.setText("已结榜")
            }
            else if (period == PopularityFragment.TYPE_GOLD_FIRST){
                if(weekLastFragment != null){
                    showFragment(weekLastFragment!!)
                }
                period = PopularityFragment.TYPE_GOLD_SECOND
                binding.tvClock.setVisibleOrGone(false)
                binding.tvDayEnd.setVisibleOrGone(true)
                binding.tvDayEnd.setText("已结榜")
            }
        }

        // 规则
        binding.ivFaq.setOnClickListener {

            // Opens the ranking rules page in WebActivity, using the app URL built from
            // liveListRulesUrl.
            WebActivity.start(requireContext(), WebUrls.buildAppUrl(WebUrls.liveListRulesUrl), "规则说明")
        }
    }

    /**
     * Builds the three tab labels and the six lists, then commits only the hour list as the first
     * child. The tab order 0, 1, 2 must stay aligned with the hour, day and week branches in
     * onTabSelect.
     */
    private fun initFragment(){

        val mTabEntities: ArrayList<CustomTabEntity> = ArrayList()
        mTabEntities.add(TabEntity("小时榜"))
        mTabEntities.add(TabEntity("日榜"))
        mTabEntities.add(TabEntity("周榜"))

        binding.tabLayout.setTabData(mTabEntities)

        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                when(position){

                    // Selecting a tab returns to that family's current list and resets the
                    // colours, clock visibility and titles, whichever half was showing on the
                    // previous tab.
                    0 -> {
                        if(hourFragment != null){
                            showFragment(hourFragment!!)
                            // period changes only when the fragment exists; otherwise the title
                            // handlers keep working from the old state.
                            period = PopularityFragment.TYPE_BLUE_FIRST
                        }
                        binding.tvNowTitle.setTextColor(Color.parseColor("#D9000000"))
                        binding.tvLastTitle.setTextColor(Color.parseColor("#66000000"))
                        binding.tvClock.setVisibleOrGone(true)
                        binding.tvDayEnd.setVisibleOrGone(false)

                        binding.tvNowTitle.text = "本小时"
                        binding.tvLastTitle.text = "上小时"

                    }

                    1 -> {
                        if(dayFragment != null){
                            showFragment(dayFragment!!)
                            period = PopularityFragment.TYPE_RED_FIRST
                        }
                        binding.tvNowTitle.setTextColor(Color.parseColor("#D9000000"))
                        binding.tvLastTitle.setTextColor(Color.parseColor("#66000000"))

                        binding.tvClock.setVisibleOrGone(false)
                        binding.tvDayEnd.setVisibleOrGone(true)
                        binding.tvDayEnd.setText("每日0点结榜")

                        binding.tvNowTitle.text = "今日"
                        binding.tvLastTitle.text = "昨日"
                    }

                    2 -> {
                        if(weekFragment != null){
                            showFragment(weekFragment!!)
                            period = PopularityFragment.TYPE_GOLD_FIRST
                        }
                        binding.tvNowTitle.setTextColor(Color.parseColor("#D9000000"))
                        binding.tvLastTitle.setTextColor(Color.parseColor("#66000000"))

                        binding.tvClock.setVisibleOrGone(false)
                        binding.tvDayEnd.setVisibleOrGone(true)
                        binding.tvDayEnd.setText("每周一0点结榜")

                        binding.tvNowTitle.text = "本周"
                        binding.tvLastTitle.text = "上周"
                    }
                }

            }

            // Reselecting the active tab does nothing, so the current-or-previous choice within it
            // is kept.
            override fun onTabReselect(position: Int) {

            }
        })

        // Each list gets the same liveId and its own TYPE_ constant. The six selection callbacks
        // are identical and ignore null members.
        hourFragment = PopularityFragment.newInstance(liveId, PopularityFragment.TYPE_BLUE_FIRST)
        hourFragment?.setOnMemberSelectedListener{
           // liveId is read when a member is picked, not when the list is created, so a later
           // change to the field reaches the listener.
           it?.let { it1 -> listener(liveId, it1.liveId.toString(), it1.nick, it1.userId.toString()) }
        }

        hourLastFragment = PopularityFragment.newInstance(liveId, PopularityFragment.TYPE_BLUE_SECOND)
        hourLastFragment?.setOnMemberSelectedListener{
           it?.let { it1 -> listener(liveId, it1.liveId.toString(), it1.nick, it1.userId.toString()) }
        }

        dayFragment = PopularityFragment.newInstance(liveId, PopularityFragment.TYPE_RED_FIRST)
        dayFragment?.setOnMemberSelectedListener{
           it?.let { it1 -> listener(liveId, it1.liveId.toString(), it1.nick, it1.userId.toString()) }
        }

        dayLastFragment = PopularityFragment.newInstance(liveId, PopularityFragment.TYPE_RED_SECOND)
        dayLastFragment?.setOnMemberSelectedListener{
           it?.let { it1 -> listener(liveId, it1.liveId.toString(), it1.nick, it1.userId.toString()) }
        }

        weekFragment = PopularityFragment.newInstance(liveId, PopularityFragment.TYPE_GOLD_FIRST)
        weekFragment?.setOnMemberSelectedListener{
           it?.let { it1 -> listener(liveId, it1.liveId.toString(), it1.nick, it1.userId.toString()) }
        }

        weekLastFragment = PopularityFragment.newInstance(liveId, PopularityFragment.TYPE_GOLD_SECOND)
        weekLastFragment?.setOnMemberSelectedListener{
           it?.let { it1 ->listener(liveId, it1.liveId.toString(), it1.nick, it1.userId.toString()) }
        }

        transaction = childFragmentManager.beginTransaction()
        // Commits the hour list as the first visible child. The commit is asynchronous, but
        // currentFragment is set right after, so the first showFragment call hides this list.
        transaction!!.add(R.id.container, hourFragment!!).show(hourFragment!!).commit()

        currentFragment = hourFragment
    }

    /**
     * Hides the visible child and shows the target, adding it to R.id.container the first time.
     * The isAdded check prevents adding the same fragment twice, which the fragment manager would
     * reject.
     */
    private fun showFragment(fragment: Fragment) {
        transaction = childFragmentManager.beginTransaction()

        // When the target is already current, the new transaction is left uncommitted and nothing
        // changes on screen.
        if (currentFragment !== fragment) {
            // Hide the current fragment if exists
            currentFragment?.let {
                transaction!!.hide(it)
            }

            // Show the selected fragment, add if not added before
            if (!fragment.isAdded) {
                transaction!!.add(R.id.container, fragment).show(fragment).commit()
            } else {
                transaction!!.show(fragment).commit()
            }

            // Update currentFragment to the newly selected fragment
            currentFragment = fragment
        }
    }

    /**
     * Kept as a single instance so handler.removeCallbacks can find and cancel the exact runnable
     * that updateCountdown re-posts.
     */
    private val countdownTask = Runnable {
        updateCountdown()
    }

    /**
     * Re-posts itself first, so the loop ticks about once per second until its callbacks are
     * removed. It then writes the time left until the next full hour as mm:ss.
     */
    private fun updateCountdown() {
        // Schedule the next update
        handler.postDelayed(countdownTask, 1000) // 1000 milliseconds = 1 second

        // Get the current time
        val calendar = Calendar.getInstance()
        val currentMinute = calendar.get(Calendar.MINUTE)
        val currentSecond = calendar.get(Calendar.SECOND)
        val currentMillisecond = calendar.get(Calendar.MILLISECOND)

        // Calculate remaining minutes and seconds
        val remainingMinutes = 59 - currentMinute
        // Example: at 10:14:30.500, remainingMinutes is 45 and remainingSeconds is 30, which drops
        // to 29 because of the milliseconds, giving "45:29".
        var remainingSeconds = 60 - currentSecond
        if (currentMillisecond > 0) {
            // If the current millisecond is greater than 0, it means we need to wait for the next second
            remainingSeconds -= 1
        }

        // If the remaining seconds are less than 0, decrement the remaining minutes by 1
        val finalMinutes = if (remainingSeconds < 0) remainingMinutes - 1 else if (remainingSeconds == 60) remainingMinutes + 1 else remainingMinutes
        // On an exact boundary such as 10:14:00.000, remainingSeconds is 60, so a minute is
        // carried: 45 + 1 and 60 % 60 give "46:00". With any milliseconds, the same second gives
        // 59 and "45:59".
        val finalSeconds = if (remainingSeconds < 0) 59 else remainingSeconds % 60

        // Update the TextView with the remaining time
        val countdownText = String.format("%02d:%02d", finalMinutes, finalSeconds)
        // The suffix marks the text as time left until the ranking closes.
        binding.tvClock.text = countdownText + "后结榜"
    }

    /**
     * The window attributes are set here because the dialog exists by this point. The sheet is
     * pinned to the bottom edge at full screen width and a height of 600 dp converted to pixels.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog!!.window
        val wlp = window!!.attributes
        wlp.x = 0
        wlp.y = 0
        wlp.gravity = Gravity.BOTTOM
        window.attributes = wlp
        window.setLayout(ScreenUtils.getScreenWidth(), AutoSizeUtils.dp2px(context, 600f))

        // Starts the countdown loop with an immediate first tick on the main thread.
        handler.post(countdownTask)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the loop before the binding's views are gone, so no tick writes to a destroyed
        // view. removeCallbacksAndMessages(null) also clears anything else queued on this handler.
        handler.removeCallbacks(countdownTask)
        handler.removeCallbacksAndMessages(null)
    }

    override fun dismiss() {
        super.dismiss()
        // Dismissing stops the loop too, so ticks end as soon as the dialog is dismissed.
        handler.removeCallbacks(countdownTask)
        handler.removeCallbacksAndMessages(null)
    }
}
