/*
 * Builds one dashboard layout variant: it names the layout to inflate, then setupLayout() fills
 * the bound views with a slide pager fed from the app configuration, tabs that follow that pager
 * and a horizontal list of schema items. setupLayout() relies on the @BindView fields being filled
 * first, and onDestroyView() detaches the pager adapter before the base class tears the view down.
 */
package mobi.telvonia.demo.controllers.dashboard;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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

public class LayoutNController extends BaseDashboardController {

    @Override
    protected int getLayoutId() {
        return R.layout.main_layout_schema_n;
    }

    @BindView(R.id.layout_main_recycler_view)
    protected RecyclerView recyclerView;

    @BindView(R.id.layout_view_pager)
    protected ViewPager viewPager;
    @BindView(R.id.layout_table_layout)
    protected TabLayout tabLayout;

    @BindView(R.id.layout_frame)
    protected FrameLayout layoutDFrameLayout;


    @Override
    protected void setupLayout() {
        // Kept final so the anonymous adapter below can read the slide list on each of its calls.
        final AppConfig appConfig = ThisApplication.getSettings().getAppInfo();
        // The cast requires the controller to be hosted by MainActivity; any other host throws
        // ClassCastException here.
        FragmentManager supportFragmentManager = ((MainActivity) getActivity()).getFragmentManagerCompat();

        //Setup the ViewPagerAdapter (including its items.
        viewPager.setAdapter(new FragmentStatePagerAdapter(supportFragmentManager) {
            @Override
            public int getCount() {
                return appConfig.getSlider().size();
            }

            @Override
            public Fragment getItem(int position) {
                return ImageViewCarouselFragment.newInstance(appConfig.getSlider().get(position));
            }

            //iterate render the slider content.
            @Override
            public int getItemPosition(Object object) {
                // -2 is PagerAdapter.POSITION_NONE, so on notifyDataSetChanged() the pager treats
                // every page as gone and rebuilds it through getItem().
                return -2;
            }
        });

        //Setup the tab layout text/icon
        tabLayout.setupWithViewPager(viewPager, true);


        //Initialize the dashboard RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // schemaItems comes from BaseDashboardController; this variant passes 5 as the second
        // argument.
        SchemaListAdapter schemaListAdapter = new SchemaListAdapter(schemaItems, 5);
        recyclerView.setAdapter(schemaListAdapter);

    }


    @Override
    protected void onDestroyView(View v) {
        if(viewPager != null){
            // A null adapter makes the pager destroy its current page fragments through the old
            // adapter while the view still exists, before the base class runs.
            viewPager.setAdapter(null);
        }
        super.onDestroyView(v);
    }
}
