/*
 * onCreate sets up the toolbar, whose up arrow only finishes the activity, and asks the map
 * fragment for its map. All drawing happens in onMapReady, which reads the intent extras once the
 * map arrives. Markers are added in passes: first the stores, then either the team or the
 * employee. A later pass overwrites the camera target, which is how it wins over an earlier one.
 * Every coordinate pair goes through toLatLng, so a bad value drops only that one marker.
 */
package com.app.bbq.saathi.utilityPackage;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.app.bbq.saathi.R;
import com.app.bbq.saathi.appModels.responseData.StoreList;
import com.app.bbq.saathi.attendanceActivityPackage.CurrentLocationModel;
import com.app.bbq.saathi.attendanceActivityPackage.StoreListModel;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

/**
 * Shows on a map the stores ("storeList": appModels StoreList or StoreListModel.StoreList items) and
 * either the team ("teamOrEmp" = "team": the last known locations in "teamLatLong") or one employee
 * ("teamOrEmp" = "emp": the attendance location "lat"/"long"/"title" and the last known location
 * "currentLat"/"currentLong" of "empid"/"name" at "timestamp"). Stores and the attendance location are
 * red, team members azure, the employee's last location green. The camera goes to the employee, else
 * the first team member, else the first store. Blank, unreadable or 0/0 coordinates are left out.
 */
public class MapActivity extends AppCompatActivity implements OnMapReadyCallback {

    private static final float ZOOM = 14f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        Toolbar toolbar = findViewById(R.id.map_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.attend_map_title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> finish());

        // Without a fragment of id map in the layout, the map is never requested and onMapReady
        // never runs.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Bundle extras = getIntent().getExtras();
        // No extras means no markers, and the camera stays at the map's starting position.
        if (extras == null) {
            return;
        }
        LatLng focus = null;

        // Read with get() because the list may hold either of two store classes. A value that is
        // not a List, including a missing one, skips the stores.
        Object stores = extras.get("storeList");
        if (stores instanceof List) {
            for (Object store : (List<?>) stores) {
                LatLng position = null;
                String title = null;
                String snippet = null;
                // An item of any other type leaves position null and gets no marker.
                if (store instanceof StoreList) {
                    StoreList s = (StoreList) store;
                    position = toLatLng(s.getLatitude(), s.getLongitude());
                    title = s.getLocation();
                    snippet = s.getLocationCode();
                } else if (store instanceof StoreListModel.StoreList) {
                    StoreListModel.StoreList s = (StoreListModel.StoreList) store;
                    position = toLatLng(s.latitude, s.longitude);
                    title = s.location;
                    snippet = s.locationCode;
                }
                if (position != null) {
                    googleMap.addMarker(new MarkerOptions().position(position).title(title).snippet(snippet)
                            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
                    // Only the first store with usable coordinates becomes the target; if the
                    // first store's latitude is blank, the second store's position is used.
                    if (focus == null) {
                        focus = position;
                    }
                }
            }
        }

        // Any other value, or no value at all, leaves only the store markers.
        String teamOrEmp = extras.getString("teamOrEmp");
        if ("team".equals(teamOrEmp)) {
            Object team = extras.get("teamLatLong");
            if (team instanceof List) {
                // Kept apart from focus, so a team with no usable positions leaves the first store
                // as the target.
                LatLng firstMember = null;
                for (Object member : (List<?>) team) {
                    if (!(member instanceof CurrentLocationModel.Data)) {
                        continue;
                    }
                    CurrentLocationModel.Data m = (CurrentLocationModel.Data) member;
                    LatLng position = toLatLng(m.latitude, m.longitude);
                    if (position != null) {
                        googleMap.addMarker(new MarkerOptions().position(position).title(m.userId).snippet(m.timestamp)
                                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
                        if (firstMember == null) {
                            firstMember = position;
                        }
                    }
                }
                if (firstMember != null) {
                    focus = firstMember;
                }
            }
        } else if ("emp".equals(teamOrEmp)) {
            // The attendance place and the current position are each optional and drawn
            // independently. The current position is set last, so it takes the camera when both
            // exist.
            LatLng place = toLatLng(extras.getString("lat"), extras.getString("long"));
            if (place != null) {
                googleMap.addMarker(new MarkerOptions().position(place).title(extras.getString("title"))
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
                focus = place;
            }
            LatLng current = toLatLng(extras.getString("currentLat"), extras.getString("currentLong"));
            if (current != null) {
                // A missing name shows as NA; for example, empid 42 with no name gives the title
                // 42-NA.
                String name = extras.getString("name");
                googleMap.addMarker(new MarkerOptions().position(current)
                        .title(extras.getString("empid") + "-" + (name != null ? name : "NA"))
                        .snippet(extras.getString("timestamp"))
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
                focus = current;
            }
        }

        // With no usable coordinate anywhere, moveCamera is skipped.
        if (focus != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(focus, ZOOM));
        }
    }

    /**
     * Trims before parsing, so " 28.61 " is accepted. A null string, text that does not parse, or
     * exactly 0 and 0 all give null. Only the pair at zero is dropped: latitude 0 with longitude
     * 77.2 still becomes a point.
     */
    private static LatLng toLatLng(String latitude, String longitude) {
        if (latitude == null || longitude == null) {
            return null;
        }
        try {
            double lat = Double.parseDouble(latitude.trim());
            double lng = Double.parseDouble(longitude.trim());
            if (lat == 0 && lng == 0) {
                return null;
            }
            return new LatLng(lat, lng);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
