/*
 * Builds a carousel screen whose schemaItems appear in a three-column staggered grid. The
 * ViewPager pages through one ImageViewCarouselFragment per slider entry of the app config, and
 * the TabLayout follows the pager. SchemaListAdapter fills the grid with the constant 4, and
 * onDestroyView removes the pager's adapter before the base teardown.
 */
package mobi.telvonia.demo.controllers.dashboard;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.dashboard.base.BaseDashboardController;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.ImageViewCarouselFragment;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.SchemaListAdapter;
import mobi.telvonia.demo.start_section.model.config.AppConfig;
import mobi.telvonia.malawiosna.R;

/**
 * Класс контроллер Экрана основной секции "main_layout_schema_m"
 */

public class LayoutMController extends BaseDashboardController {
    @BindView(R.id.layout_view_pager)
    protected ViewPager viewPager;

    @BindView(R.id.layout_main_recycler_view)
    protected RecyclerView recyclerView;

    @BindView(R.id.layout_table_layout)
    protected TabLayout tabLayout;

    @BindView(R.id.layout_frame)
    protected FrameLayout layoutDFrameLayout;

    @Override
    protected void setupLayout() {
        final AppConfig appConfig = ThisApplication.getSettings().getAppInfo();
        // The cast only succeeds when the hosting activity is a MainActivity.
        final FragmentManager fragmentManager = ((MainActivity) getActivity()).getFragmentManagerCompat();
        PagerAdapter pagerAdapter = new FragmentStatePagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return ImageViewCarouselFragment.newInstance(appConfig.getSlider().get(position));
            }

            @Override
            public int getCount() {
                // The count is read from the config on each call, so an empty slider list gives an
                // empty pager and no tabs.
                return appConfig.getSlider().size();
            }

            @Override
            public int getItemPosition(Object object) {
                // Returning POSITION_NONE recreates all pages whenever the adapter reports a
                // change.
                return POSITION_NONE;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager, true);
        int spanCount = 3;
        // Three spans in VERTICAL orientation give a vertically scrolling grid of three columns,
        // each stacking items at their own heights, so rows need not line up.
        StaggeredGridLayoutManager recyclerViewLayoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        RecyclerView.Adapter recyclerViewAdapter = new SchemaListAdapter(schemaItems, 4);
        recyclerView.setAdapter(recyclerViewAdapter);
    }

    @Override
    protected void onDestroyView(View view) {
        if (viewPager != null) {
            // Releases the pager's fragment adapter before the base class destroys the view;
            // skipped when the field is null.
            viewPager.setAdapter(null);
        }
        super.onDestroyView(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_layout_schema_m;
    }
}
