/*
 * Fills FriendFragment's bound view fields from a root view and sends clicks on the add icon, back
 * button and message view to onViewClicked. The three clickable views are kept in fields so that
 * unbind can later remove their listeners. unbind clears every field and the target; a second call
 * throws.
 */
package com.daldalia.location.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalia.location.R;

public class FriendFragment_ViewBinding implements Unbinder {
  private FriendFragment target;

  private View icAddFriendView;

  private View ivBackView;

  private View messageView;

  public FriendFragment_ViewBinding(final FriendFragment target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field in the quoted text, if the id is absent or the view has the wrong
    // type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'llEmptyData'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The add icon is both a field and a click source, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.ic_add_friend, "field 'icAddFriend' and method 'onViewClicked'");
    target.icAddFriend = Utils.castView(view, R.id.ic_add_friend, "field 'icAddFriend'", AppCompatImageView.class);
    icAddFriendView = view;
    // The debouncing listener drops rapid repeat clicks, so one burst of taps reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // message has no matching field; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.message, "method 'onViewClicked'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FriendFragment target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of touching the nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.llEmptyData = null;
    target.title = null;
    target.icAddFriend = null;
    target.toolbar = null;
    target.tvPhone = null;

    // Removing the listeners drops the views' references to the fragment held through the click
    // callbacks.
    icAddFriendView.setOnClickListener(null);
    icAddFriendView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    messageView.setOnClickListener(null);
    messageView = null;
  }
}
