/*
 * Answers data-binding lookups for this module from two tables that hold nothing. Both
 * getDataBinder overloads return null, and getLayoutId returns 0 for every tag, while
 * collectDependencies hands back one mapper from the data-binding base adapters library.
 */
package com.brisatec.android.rxrecycleradapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray keys = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get gives 0 for a missing key, and keys is empty, so this test is false and
    // the method returns null.
    if(keys.get(layoutId)>0){
      if(view.getTag()==null){
        throw new RuntimeException("view must have a tag");
      }
    }else{
      return null;
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Checked first, so views[0] below is never read from a null or empty array.
    if(views==null||views.length==0){
      return null;
    }
    if(keys.get(layoutId)>0){
      if(views[0].getTag()==null){
        throw new RuntimeException("view must have a tag");
      }
    }else{
      return null;
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // idMap is empty, so every tag ends up at 0.
    Integer tmpVal = IdLookup.idMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class IdLookup {
    static final HashMap<String, Integer> idMap = new HashMap<String, Integer>(0);
  }
}
