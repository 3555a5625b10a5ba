/*
 * Connects the activity's annotated view fields to views in a layout and sends clicks on the back
 * icon, date row and location icon to onViewClicked. The one-argument constructor binds against
 * the activity window's decor view. unbind clears those fields and listeners and may run only
 * once.
 */
package com.daldalia.location.ui.activity.family;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.daldalia.location.R;

public class ViewLocationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private ViewLocationActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View ivBackClick;
  private View llSelectDataClick;
  private View ivLocationClick;

  public ViewLocationActivity_ViewBinding(ViewLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ViewLocationActivity_ViewBinding(final ViewLocationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: the description string names the field or method in the error
    // raised when the id is missing or of the wrong type.
    target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    ivBackClick = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.tvSelectData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvSelectData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_data, "field 'llSelectData' and method 'onViewClicked'");
    target.llSelectData = Utils.castView(view, R.id.ll_select_data, "field 'llSelectData'", LinearLayout.class);
    llSelectDataClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onViewClicked'");
    target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", AppCompatImageView.class);
    ivLocationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ViewLocationActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bmapView = null;
    target.ivBack = null;
    target.title = null;
    target.toolbar = null;
    target.radioGroup = null;
    target.tvSelectData = null;
    target.llSelectData = null;
    target.ivLocation = null;

    // Detaching the listeners drops the views' references to the activity, which each anonymous
    // listener holds through target.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    llSelectDataClick.setOnClickListener(null);
    llSelectDataClick = null;
    ivLocationClick.setOnClickListener(null);
    ivLocationClick = null;
  }
}
