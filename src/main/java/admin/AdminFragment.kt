/*
 * Sets up the admin screen as a ViewPager with two tab pages: the driver search first, then the
 * train search. onCreateView inflates the layout, builds TabsAdapter with both fragments on the
 * child fragment manager, and links the TabLayout to the pager. It also copies the shared network
 * state into AdminViewModel.state, using isOnline() when the observed value is null.
 */
package admin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import admintabs.PrimarySearchFragment
import admintabs.SecondarySearchFragment
import com.google.android.material.tabs.TabLayout
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.main.fragments.adminfragment.viewmodels.AdminViewModel
import cz.melterel.etd.main.viewmodel.SharedViewModel

/** The auditor's screen: ZOB acquaintances searched by driver (first tab) or by train (second tab). */
class AdminFragment : Fragment() {
    val viewModel: AdminViewModel by activityViewModels()
    val sharedViewModel: SharedViewModel by activityViewModels()
    lateinit var tabLayout: TabLayout
    var viewPager: ViewPager? = null
    lateinit var adapter: TabsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_admin, container, false)
        tabLayout = view.findViewById(R.id.tab_layout)
        viewPager = view.findViewById(R.id.view_pager)
        // The list order sets the page positions, so position 0 is PrimarySearchFragment and
        // position 1 is SecondarySearchFragment.
        adapter = TabsAdapter(childFragmentManager, listOf(PrimarySearchFragment(), SecondarySearchFragment()))
        viewPager?.adapter = adapter
        // The tab titles come from TabsAdapter.getPageTitle.
        tabLayout.setupWithViewPager(viewPager)
        // The tabs' search and refresh buttons follow the connection (AdminViewModel.state).
        sharedViewModel.networkState.observe(viewLifecycleOwner) { viewModel.state.value = it ?: sharedViewModel.isOnline() }
        return view
    }

    /** The admin tabs' pages, in their order. */
    class TabsAdapter(manager: FragmentManager, val fragments: List<Fragment>) :
        FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount() = fragments.size
        override fun getItem(position: Int) = fragments[position]
        /**
         * The title depends only on the position: 0 gives "Strojvedoucí", and any other position
         * (here only 1) gives "Vlak".
         */
        override fun getPageTitle(position: Int): CharSequence = if (position == 0) "Strojvedoucí" else "Vlak"
    }
}
