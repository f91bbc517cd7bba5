/*
 * Lets the merchant place the shop on a map. Once the map is ready, each location fix moves a
 * single marker and the camera to that fix. A tap fixes the marker at the tapped point and stops
 * the location updates. latitude and longitude hold whichever came last, and the next button saves
 * them as strings through RegistrationHelper before showing RegistIdentityFragment. The inflated
 * layout is kept in a static field so a new instance can reuse it until onDestroy clears it.
 */
package com.cyvatix.merchant.ui.activities.registerSubmerchant;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.util.Log;
import android.view.InflateException;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.util.RegistrationHelper;
import com.cyvatix.merchant.util.Utils;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class RegistMapFragment extends Fragment implements OnMapReadyCallback, GoogleMap.OnMapClickListener {

    public static final String TAG = "RegistMap";
    /**
     * Null until onMapReady; the click and location handlers use it.
     */
    private GoogleMap mMap;
    /**
     * Static so the fragment reuses the view that already holds the embedded map until it is
     * destroyed;
     * inflating that map layout again throws InflateException.
     */
    public static View view;
    Unbinder unbinder;
    @BindView(R.id.nextFragment)
    FloatingActionButton nextFragment;

    /**
     * Both are 0.0 until a fix or a tap sets them.
     */
    private double longitude, latitude;
    /**
     * A single MarkerOptions is reused: each addMarker places a new marker at its current
     * position, and the map is cleared first so only one marker shows.
     */
    private MarkerOptions marker = new MarkerOptions();
    private RegistrationHelper registrationHelper;

    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setOnMapClickListener(this);
        // setMyLocationEnabled needs a location permission at run time; the annotation only
        // silences the lint check for it.
        mMap.setMyLocationEnabled(true);
        // From here on, location fixes update the marker until the first tap.
        mMap.setOnMyLocationChangeListener(new OnMyLocationChange());
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tapped place is kept: later location fixes no longer move it.
        mMap.setOnMyLocationChangeListener(null);
        // Removes the last marker, whether it came from a fix or from an earlier tap.
        mMap.clear();
        Log.d(TAG, "onMapClick: clicked");
        longitude = latLng.longitude;
        latitude = latLng.latitude;
        marker.position(latLng);
        mMap.addMarker(marker);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so the kept view is taken off its old container before
        // being returned again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }

        try {
            // If inflation throws InflateException, view keeps the instance kept from before.
            view = inflater.inflate(R.layout.fragment_regist_map, container, false);
        } catch (InflateException e) {
            /* map is already there, just return view as it is */
        }

        // Binding runs on every call, so a reused view gets this instance's field and click
        // handler.
        unbinder = ButterKnife.bind(this, view);
        // Keeps the keyboard hidden while the map shows.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        registrationHelper = new RegistrationHelper(getActivity());

        // getChildFragmentManager on the platform Fragment exists from API 17; below that no map
        // callback is set, so onMapReady never runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            MapFragment mapFragment = (MapFragment) getChildFragmentManager().findFragmentById(R.id.map);
            mapFragment.getMapAsync(this);
        }
        return view;
    }

    /**
     * Focus in touch mode is needed for the view to receive key events; only the back key's
     * release is handled, and its press returns false.
     */
    private void onBackPressed(final View view) {
        // consumes the back key and pops the whole back stack

        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Log.i(TAG, "keyCode: " + keyCode);
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        Log.i(TAG, "onKey Back listener is working!!!");
                        getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @OnClick(R.id.nextFragment)
    public void onClick() {
        // With neither a fix nor a tap, the saved values are "0.0" and "0.0".
        registrationHelper.setCurrentScreen("RegistMap");
        registrationHelper.setMerchantLatitude(String.valueOf(latitude));
        registrationHelper.setMerchantLongitude(String.valueOf(longitude));
        Fragment newFragment = new RegistIdentityFragment();
        Bundle bundle = new Bundle();

        newFragment.setArguments(bundle);
        Utils.navigateToFragment(newFragment, "RegistIdentity", false, getActivity(), false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound button; the static view stays for reuse.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static field makes the next instance inflate a fresh layout.
        view = null;
    }

    /**
     * Until the map is tapped, each fix sets the coordinates, moves the camera there at once, and
     * then animates to zoom level 15.
     */
    class OnMyLocationChange implements GoogleMap.OnMyLocationChangeListener {

        @Override
        public void onMyLocationChange(Location location) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            marker.position(new LatLng(latitude, longitude));
            // Clearing before adding leaves a single marker.
            mMap.clear();
            mMap.addMarker(marker);
            CameraUpdate center = CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude));
            CameraUpdate zoom = CameraUpdateFactory.zoomTo(15);
            // The move is instant; the zoom to level 15 then animates around the new center.
            mMap.moveCamera(center);
            mMap.animateCamera(zoom);
        }
    }
}
