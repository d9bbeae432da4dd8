package cz.melterel.etd.xmlttp.fragments.map;

import collections.EmptyList;

import android.location.Location;

import androidx.lifecycle.V_2;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds map screen state in a ViewModel so it outlives recreation of the view.
 */
public final class MapViewModel extends ViewModel {
    /**
     * Starts as the shared empty list rather than null, so readers need no null check.
     */
    public List markers = EmptyList.INSTANCE;
    public final V_2 markersLiveData = new V_2();
    public Location currentLocation;
    public ArrayList routePoints = new ArrayList();
    public ArrayList selectedPoints = new ArrayList();
    public Double distanceMeters;
    public boolean tracking;
    public Location previousLocation;
    public boolean cameraFollowEnabled = true;
    public final V_2 stateLiveData = new V_2();
    public boolean visible = true;
}
