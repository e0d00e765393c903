/*
 * Builds the layout D dashboard: an image carousel with tab indicators above a list that shows the
 * schema items two per row. buildSchemaItems extends the base step by grouping schemaItems into
 * pairs, and setupLayout relies on that having run because it passes those pairs to
 * SchemaListDoubleAdapter. setupLayout also sizes the carousel frame from the screen size and
 * module count. onDestroyView detaches the pager's adapter before the base teardown runs.
 */
package mobi.telvonia.demo.controllers.dashboard;

import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.dashboard.base.BaseDashboardController;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.ImageViewCarouselFragment;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.SchemaListDoubleAdapter;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.items.SchemaItem;
import mobi.telvonia.demo.controllers.dashboard.layout_schemas.items.SchemaPair;
import mobi.telvonia.demo.start_section.model.SliderImage;
import mobi.telvonia.demo.start_section.model.config.AppConfig;
import mobi.telvonia.malawiosna.R;

public class LayoutDController extends BaseDashboardController {
  private List<SchemaPair> pairs;

  @BindView(R.id.layout_d_view_pager)
  protected ViewPager viewPager;

  @BindView(R.id.layout_d_table_layout)
  protected TabLayout tabLayout;

  @BindView(R.id.layout_d_recyclerview)
  protected RecyclerView layoutDRecyclerView;

  @BindView(R.id.layout_d_frame)
  protected FrameLayout layoutDFrameLayout;

  private void buildPairs() {
    pairs = new ArrayList<>();

    // The loop steps by two because i is also incremented at the end of the body. An odd count
    // leaves a last pair whose second item is null; five items give (0,1), (2,3), (4,null).
    for (int i = 0; i < schemaItems.size(); i++) {
      SchemaItem first = schemaItems.get(i);
      SchemaItem second = null;

      if(i + 1 < schemaItems.size()) {
        second = schemaItems.get(i + 1);
      }

      pairs.add(new SchemaPair(first, second));
      i++;
    }
  }

  @Override
  protected void setupLayout() {
    final AppConfig appConfig = ThisApplication.getSettings().getAppInfo();
    // The cast requires the hosting activity to be MainActivity.
    final FragmentManager fragmentManager = ((MainActivity)getActivity()).getFragmentManagerCompat();

    Display display = getActivity().getWindowManager().getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);

    // The cast requires the frame's parent to be a LinearLayout. The height is changed on this
    // params object in place.
    LinearLayout.LayoutParams frameParameters = (LinearLayout.LayoutParams)layoutDFrameLayout.getLayoutParams();

    // The frame height comes from the screen size in pixels and the module count. On a 1080x1920
    // screen, two modules give 1920 - 540 = 1380, four give 1920 - 1080 = 840, and five or more
    // give 1920 * 2 / 5 = 768.
    if(ThisApplication.getSettings().getAppInfo().getModules().size() < 3) {
      frameParameters.height = size.y - size.x/2;
    } else if(ThisApplication.getSettings().getAppInfo().getModules().size() < 5){
      frameParameters.height = size.y - size.x;
    } else {
      frameParameters.height = size.y * 2 / 5;
    }

    viewPager.setAdapter(
        new FragmentStatePagerAdapter(fragmentManager) {
          @Override
          public int getCount() {
            return appConfig.getSlider().size();
          }

          @Override
          public Fragment getItem(int position) {
            return ImageViewCarouselFragment.newInstance((SliderImage) appConfig.getSlider().get(position));
          }

          // POSITION_NONE makes the pager treat every page as changed, so notifyDataSetChanged
          // recreates all carousel fragments.
          @Override
          public int getItemPosition(Object item) {
            return PagerAdapter.POSITION_NONE;
          }
        }
    );

    // Passing true keeps the tabs in step with later adapter changes, with one tab per slider
    // image.
    tabLayout.setupWithViewPager(viewPager, true);

    layoutDRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    SchemaListDoubleAdapter adapter = new SchemaListDoubleAdapter(pairs);

    layoutDRecyclerView.setNestedScrollingEnabled(false);
    layoutDRecyclerView.setAdapter(adapter);
  }

  @Override
  protected void buildSchemaItems() {
    super.buildSchemaItems();

    buildPairs();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.main_layout_schema_d;
  }

  @Override
  protected void onDestroyView(View view) {
    // The null check covers a pager that is not bound. Clearing the adapter while the field is
    // still set detaches the carousel fragments' adapter before the base teardown.
    if(viewPager != null) {
      viewPager.setAdapter(null);
    }

    super.onDestroyView(view);
  }
}
