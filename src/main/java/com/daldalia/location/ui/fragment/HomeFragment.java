/*
 * When the tab loads its data, takes the last fix the device already holds, GPS first and then
 * network, and hands it with a Geocoder to MovingPathViewModel, which does the upload on its
 * network thread. No new location request is made here, so nothing is sent when permission is
 * missing or neither provider has a cached fix.
 */
package com.daldalia.location.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.daldalia.location.App;
import com.daldalia.location.MainActivity;
import com.daldalia.location.R;
import com.daldalia.location.base.BaseFragment;
import com.daldalia.location.ui.viewmodel.MovingPathViewModel;

/**
 * 定位 tab: uploads the device's last known position when it opens; its button opens
 * MainActivity's add-friend dialog.
 */
public class HomeFragment extends BaseFragment<MovingPathViewModel> {

    /**
     * Built from the application context rather than the fragment's activity; the view model uses
     * it to turn the fix into an address.
     */
    public final Geocoder geocoder = new Geocoder(App.getContext());

    @Override
    protected int layoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // getActivity is cast to MainActivity, so a tap while hosted by any other activity throws
        // ClassCastException.
        view.findViewById(R.id.btn_add_friend).setOnClickListener(v ->
                ((MainActivity) getActivity()).showAddFriendtDialog());
    }

    @Override
    protected void initData() {
        // Without fine location permission initData returns quietly and asks for nothing; the
        // check also keeps getLastKnownLocation from throwing SecurityException.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            // A null GPS fix falls back to the network provider's cached fix, which may be older
            // or coarser.
            location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location != null) {
            viewModel.addLocation(geocoder, location);
        }
    }

    @Override
    protected void initViewModel() {

    }
}
