/*
 * Builds a dashboard variant whose slide pager turns its own pages: setupLayout() fills the pager
 * from the app configuration, links tabs to it, starts a timer that moves to the next slide every
 * few seconds, and puts schema items in a vertical list. The timer thread does not touch views; it
 * posts to a Handler, and advancePage() then changes the pager and pageIndex on that handler's
 * thread. onDestroyView() stops the timer and detaches the adapter before the base class runs.
 */
package mobi.telvonia.demo.controllers.dashboard;

import android.os.Handler;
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

import java.util.Timer;
import java.util.TimerTask;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.dashboard.base.BaseDashboardController;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.ImageViewCarouselFragment;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.SchemaListAdapter;
import mobi.telvonia.demo.start_section.model.config.AppConfig;
import mobi.telvonia.malawiosna.R;

public class LayoutOController extends BaseDashboardController {

    /**
     * Created in setupLayout() and cancelled in onDestroyView(); its task runs on the Timer's own
     * background thread.
     */
    private Timer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.main_layout_schema_o;
    }

    @BindView(R.id.layout_main_recycler_view)
    protected RecyclerView recyclerView;

    @BindView(R.id.layout_view_pager)
    protected ViewPager viewPager;
    @BindView(R.id.layout_table_layout)
    protected TabLayout tabLayout;
    @BindView(R.id.layout_frame)
    protected FrameLayout layoutDFrameLayout;

    /**
     * Next slide to show; read and changed only inside advancePage().
     */
    private Integer pageIndex = 0;

    /**
     * Shows pageIndex, then moves it on. It returns to 0 after the last page: with 3 slides the
     * index runs 0, 1, 2, then 0.
     */
    private void advancePage() {
        viewPager.setCurrentItem(pageIndex, true);
        if (pageIndex == viewPager.getAdapter().getCount() - 1) pageIndex = 0;
        else pageIndex++;
    }

    @Override
    protected void setupLayout() {
        final AppConfig appConfig = ThisApplication.getSettings().getAppInfo();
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
                // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged().
                return POSITION_NONE;
            }
        });
        //Setup the tab layout text/icon
        tabLayout.setupWithViewPager(viewPager, true);


        //This will automatically advanced the tabs and the ViewPager.
        final Handler handler = new Handler();
        final Runnable Update = () -> {
            if (viewPager != null) advancePage();
        };
        timer = new Timer();
        // First tick after 500 ms, then every 4000 ms counted from the previous run: with three
        // slides, ticks near 0.5 s, 4.5 s, 8.5 s and 12.5 s show pages 0, 1, 2, 0, so the first
        // tick reselects the page already shown.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(viewPager != null){
                    handler.post(Update);
                } else handler.removeCallbacks(this::run);
            }
        }, 500, 4000);

        //Initialize the dashboard RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        SchemaListAdapter schemaListAdapter = new SchemaListAdapter(schemaItems, 6);
        recyclerView.setAdapter(schemaListAdapter);

    }


    @Override
    protected void onDestroyView(View v) {
        if (viewPager != null) {
            // cancel() stops later ticks but lets a tick that is already running finish.
            timer.cancel();
            viewPager.setAdapter(null);
        }
        super.onDestroyView(v);
    }
}
