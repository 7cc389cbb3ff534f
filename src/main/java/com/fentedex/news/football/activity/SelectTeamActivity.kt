/*
 * Shows the teams of each competition in a three-column grid with a competition tab strip, so the
 * user can pick teams to follow. loadTeams fetches the competitions, drops teams that have no
 * follow id, and flattens the rest into allTeams in competition order. It seeds both selectedTeams
 * and followedTeams from each team's followed flag, then wires up the grid, the sticky headers and
 * the tabs. Scrolling the grid moves the selected tab to the competition of the first visible
 * team. The confirm button works only while something is selected and goes through a login check,
 * and finishIfDone closes the screen once pendingRequests reaches zero.
 */
package com.fentedex.news.football.activity

import android.os.Bundle
import android.view.View
import androidx.concurrent.futures.RxSchedulingHelpers
import androidx.core.os.ReportHelpers
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import skin.ColorUtils
import com.fentedex.common.BaseApp
import com.fentedex.common.account.AccountManager
import com.fentedex.common.base.BaseAccountAuthenticatorActivity
import com.fentedex.common.network.ApiClient
import com.fentedex.common.report.Report
import com.fentedex.common.utils.DimenUtils
import com.fentedex.common.utils.PreferenceUtils
import com.fentedex.common.widget.decoration.PowerfulStickyDecoration
import com.fentedex.news.JsonUtil
import com.fentedex.news.base.ReloadDispatchListener
import com.fentedex.news.data.Competition
import com.fentedex.news.data.Competition.Team
import com.fentedex.news.databinding.ActivitySelectTeamBinding
import com.fentedex.news.football.adapter.CompetitionTabAdapter
import com.fentedex.news.football.adapter.TeamsAdapter
import com.fentedex.news.football.net.FootballApiService
import com.fentedex.news.widget.FootballSelectTeamDialog
import com.fentedex.news.widget.loadsir.core.LoadService
import com.fentedex.news.widget.loadsir.core.LoadSir
import com.fentedex.news.widget.loadsir.customcallback.EmptyCallback
import com.fentedex.news.widget.loadsir.customcallback.ErrorCallback
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback
import com.fentedex.news.widget.loadsir.customcallback.NoNetErrorCallback
import com.galviza.news.more.ke.R
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.concurrent.atomic.AtomicInteger

class SelectTeamActivity : BaseAccountAuthenticatorActivity(), View.OnClickListener {

    lateinit var loadService: LoadService<*>

    private lateinit var competitionTabAdapter: CompetitionTabAdapter

    lateinit var manager: GridLayoutManager

    /**
     * Competition names in response order, so a name's index here is its tab position in
     * competitionTabAdapter.
     */
    private val competitionNames: ArrayList<String> = arrayListOf()

    /**
     * Maps each competition name to the index of its first team in allTeams; for example,
     * competition A with 4 kept teams and B with 3 gives A→0 and B→4.
     */
    val competitionIndexes: HashMap<String, Int> = hashMapOf()

    /**
     * Flat list of all kept teams across competitions; it is the grid's data, and grid positions
     * index into it.
     */
    private val allTeams: ArrayList<Team> = arrayListOf()

    /**
     * Teams that were already followed when the list loaded; this list is not changed after
     * loading.
     */
    val followedTeams: ArrayList<Team> = arrayListOf()

    /**
     * Current selection, seeded with the followed teams; the confirm button's state depends on
     * whether it is empty.
     */
    val selectedTeams: ArrayList<Team> = arrayListOf()

    val teamBuffer: ArrayList<Team> = arrayListOf()

    private val binding: ActivitySelectTeamBinding by lazy {
        ActivitySelectTeamBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Countdown of outstanding work; finishIfDone decrements it and closes the screen only when it
     * reaches zero.
     */
    val pendingRequests = AtomicInteger()

    /** Teams followed before that are no longer selected: they are unfollowed on confirm. */
    val selectedGroups: List<Team>
        get() = followedTeams.filter { !selectedTeams.contains(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.skip.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)
        binding.ok.setOnClickListener(this)

        // The container can show loading, empty, error and no-network states; loading is shown
        // until loadTeams reports a result.
        val builder = LoadSir.Builder()
        builder.addCallback(LoadingCallback())
        builder.addCallback(EmptyCallback(0, R.string.no_related_content, 0))
        builder.addCallback(ErrorCallback())
        builder.addCallback(NoNetErrorCallback())
        builder.defaultCallback = LoadingCallback::class.java
        // The reload listener is attached before the first load so the error states can retry.
        loadService = LoadSir(builder).register(binding.container, ReloadDispatchListener(this, 1))
        loadTeams()

        // The preference defaults to true, so the intro dialog shows on the first visit only and
        // is then switched off.
        if (PreferenceUtils.getPreferences().getBoolean(
                KEY_SHOW_SELECT_TEAM_DIALOG,
                true
            )
        ) {
            FootballSelectTeamDialog(this).show()
            PreferenceUtils.getPreferences().edit().putBoolean(KEY_SHOW_SELECT_TEAM_DIALOG, false).apply()
        }

        val reportBuilder = Report.Builder()
        reportBuilder.from = "03"
        reportBuilder.eid = "select_team"
        reportBuilder.pageId = "3"
        ReportHelpers.submit(reportBuilder)
    }

    fun loadTeams() {
        // Runs the request on an IO thread with results on the main thread; every outcome ends in
        // a loadService state change.
        RxSchedulingHelpers.ioToMain(ApiClient.create(FootballApiService::class.java).teams(null))
            .doOnNext {
                // A response whose business code is not 10000 is turned into an error, so it
                // reaches the error branch and shows the generic error state.
                if (it.bizCode != 10000) {
                    throw RuntimeException("bizcode err")
                }
            }.subscribe({ baseResponse ->
                val empty = baseResponse.data.isNullOrEmpty()
                // A null or empty competition list shows the empty state instead of the grid.
                if (!empty) {
                    allTeams.clear()
                    // Keep only the teams that carry a follow id
                    baseResponse.data?.forEach {
                        // Teams with a null or empty follow id are removed before indexing, so the
                        // counts in competitionIndexes and allTeams exclude them.
                        val temp = arrayListOf<Team>()
                        it.teams.forEach { t ->
                            if (!t.followId.isNullOrEmpty()) {
                                temp.add(t)
                            }
                        }
                        it.teams = temp
                    }

                    val itr = baseResponse.data?.iterator() ?: return@subscribe
                    while (itr.hasNext()) {
                        val competition = itr.next()
                        competitionNames.add(competition.competitionName)

                        // Records the start index before this competition's teams are appended;
                        // allTeams.size is the running offset.
                        competitionIndexes[competition.competitionName] = allTeams.size

                        itr2@ for (team in competition.teams) {
                            team.competitionName = competition.competitionName
                            // A team already followed starts out selected, and it is also
                            // remembered as followed so it can be compared with the selection
                            // later.
                            if (team.isIsFollowed) {
                                selectedTeams.add(team)
                                followedTeams.add(team)
                            }
                            continue@itr2
                        }

                        allTeams.addAll(competition.teams)

                    }

                    val groupAdapter = TeamGroupAdapter(this, allTeams)
                    val decoration = PowerfulStickyDecoration(groupAdapter).apply {
                        val color = ColorUtils.getColor(BaseApp.getApp(), R.color.grey_divider)
                        dividerPaint.setColor(color)
                        headerHeight = DimenUtils.dpToPx(40, this@SelectTeamActivity)
                        headerViewCache.enabled = true
                    }
                    // Three teams per row; the sticky decoration is applied with this same
                    // manager.
                    manager = GridLayoutManager(this, 3)

                    decoration.applyToGrid(binding.rySelectTeam, manager)
                    val listener = object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(
                            recyclerView: RecyclerView,
                            dx: Int,
                            dy: Int
                        ) {
                            super.onScrolled(recyclerView, dx, dy)
                            // Ignores purely horizontal or layout-only callbacks, where dy is 0.
                            if (0 == dy) return
                            val position = manager.findFirstVisibleItemPosition()
                            // Guards against an empty grid (position -1) or a stale position.
                            if (position < 0 || position >= allTeams.size) return
                            val team = allTeams[position]
                            // For example, with A→0 and B→4, a first visible position of 5 is a
                            // team of B, so tab 1 is selected and scrolled into view.
                            val position2 = competitionNames.indexOf(team.competitionName)
                            if (competitionTabAdapter.selectedPosition != position2) {
                                competitionTabAdapter.selectedPosition = position2
                                competitionTabAdapter.notifyDataSetChanged()
                                binding.tabLayout.scrollToPosition(position2)
                            }
                        }
                    }

                    binding.rySelectTeam.apply {
                        layoutManager = manager
                        addItemDecoration(decoration)
                        adapter = TeamsAdapter(allTeams, androidx.activity.result.MultiRoleCallback(this@SelectTeamActivity))
                        addOnScrollListener(listener)
                    }

                    binding.tabLayout.apply {
                        competitionTabAdapter = CompetitionTabAdapter(
                            baseResponse.data as ArrayList<Competition>,
                            CompetitionSelectListener(this@SelectTeamActivity)
                        )
                        adapter = competitionTabAdapter
                    }

                    // Sets the button state for the selection seeded from the followed teams.
                    refreshConfirmButton()

                    loadService.showSuccess()
                } else {
                    loadService.showCallback(EmptyCallback::class.java)
                }
            }, { throwable ->
                if (throwable is ConnectException || throwable is UnknownHostException) {
                    // Connection and host-lookup failures show the no-network state; any other
                    // error, including the business-code error, shows the generic error state.
                    loadService.showCallback(NoNetErrorCallback::class.java)
                } else {
                    loadService.showCallback(ErrorCallback::class.java)
                }
            })
    }

    /**
     * Until the first load completes, the button keeps the listener set in onCreate; this call
     * swaps it according to the selection.
     */
    fun refreshConfirmButton() {
        if (selectedTeams.isEmpty()) {
            binding.ok.setBackgroundResource(R.drawable.bg_bluey_grey_23)
            // With nothing selected, taps on the button do nothing.
            binding.ok.setOnClickListener(com.fentedex.news.football.adapter.NoOpClickListener())
        } else {
            binding.ok.setBackgroundResource(R.drawable.bg_red_start_reading_rect)
            binding.ok.setOnClickListener(this)
        }
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.ok -> {
                AccountManager.getInstance().checkLogin(this, SelectTeamAccountCallback(this))
            }
            R.id.skip, R.id.iv_back -> {
                finish()
            }
        }
    }

    fun finishIfDone() {
        // Each call counts one finished request; for example, if the counter stood at 2, the first
        // call leaves 1 and returns, and the second reaches 0 and proceeds.
        if (pendingRequests.decrementAndGet() != 0) return
        // Skips finish when the activity is already closing.
        if (DimenUtils.isActivityFinishing(this)) return
        finish()
    }

    companion object {
        private const val KEY_SHOW_SELECT_TEAM_DIALOG = "showSelectTeamDialog"

        @JvmField
        var selectLimit = 0
    }
}
