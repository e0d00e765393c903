/*
 * Maps layout resources to their generated data-binding classes. A layout id is translated through
 * a sparse table into a small code, the root view's tag is checked against the one tag accepted
 * for that code, and the matching binding class is constructed. getLayoutId performs the reverse
 * lookup from tag to layout id, and collectDependencies adds the library mappers alongside this
 * one.
 */
package mobi.telvonia.demo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mobi.telvonia.demo.databinding.ItemBindingImpl;
import mobi.telvonia.demo.databinding.NewsBindingImpl;
import mobi.telvonia.demo.databinding.NewsItemBindingImpl;
import mobi.telvonia.demo.databinding.NotificationBindingImpl;
import mobi.telvonia.demo.databinding.SimpleItemBindingImpl;
import mobi.telvonia.demo.databinding.TagBindingImpl;
import mobi.telvonia.malawiosna.R;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout resource id to a local code from 1 to 6. SparseIntArray.get returns 0 for an
   * absent key, so 0 means the layout is not handled here.
   */
  private static final SparseIntArray layoutIdsByCode;

  static {
    layoutIdsByCode = new SparseIntArray(6);
    // Codes follow insertion order and pick the matching case in getDataBinder's switch.
    layoutIdsByCode.put(R.layout.garbage_subscribed_item, 1);
    layoutIdsByCode.put(R.layout.header_layout, 2);
    layoutIdsByCode.put(R.layout.news_item, 3);
    layoutIdsByCode.put(R.layout.news_item_new, 4);
    layoutIdsByCode.put(R.layout.notifications_item, 5);
    layoutIdsByCode.put(R.layout.search_item_layout, 6);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns the base-adapters mapper and the recycler-adapter library's mapper so their layouts
    // are also known.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.brisatec.android.rxrecycleradapter.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIdsByCode.get(layoutId);
    // For example, a layout id missing from the table gives 0, the whole block is skipped and null
    // is returned.
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        // The tag tells which layout variant was inflated, so a view without one cannot be
        // matched.
        throw new RuntimeException("view must have a tag");
      }
      // Each code accepts only its layout's "_0" tag. Any other tag throws rather than returning
      // null.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/garbage_subscribed_item_0".equals(tag)) {
            return new TagBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for garbage_subscribed_item is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/header_layout_0".equals(tag)) {
            return new ItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for header_layout is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/news_item_0".equals(tag)) {
            return new NewsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for news_item is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/news_item_new_0".equals(tag)) {
            return new NewsItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for news_item_new is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/notifications_item_0".equals(tag)) {
            return new NotificationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for notifications_item is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/search_item_layout_0".equals(tag)) {
            return new SimpleItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for search_item_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // This overload returns null on every path. For a known layout it only checks that the first
    // view has a tag, and throws if it does not.
    if(views == null || views.length == 0) {
      return null;
    }
    if(layoutIdsByCode.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The holder class is initialised, building its map, on the first lookup. An unknown tag
    // yields 0, the same as null.
    Integer tmpVal = TagToLayoutMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class TagToLayoutMap {
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(6);

    static {
      tagToLayoutId.put("layout/garbage_subscribed_item_0", R.layout.garbage_subscribed_item);
      tagToLayoutId.put("layout/header_layout_0", R.layout.header_layout);
      tagToLayoutId.put("layout/news_item_0", R.layout.news_item);
      tagToLayoutId.put("layout/news_item_new_0", R.layout.news_item_new);
      tagToLayoutId.put("layout/notifications_item_0", R.layout.notifications_item);
      tagToLayoutId.put("layout/search_item_layout_0", R.layout.search_item_layout);
    }
  }
}
