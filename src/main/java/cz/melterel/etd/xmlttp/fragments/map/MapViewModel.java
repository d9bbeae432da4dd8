package cz.melterel.etd.xmlttp.fragments.map;

import kotlin.collections.EmptyList;

import android.location.Location;

import androidx.lifecycle.MutableLiveData;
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
    public final MutableLiveData markersLiveData = new MutableLiveData();
    public Location currentLocation;
    public ArrayList routePoints = new ArrayList();
    public ArrayList selectedPoints = new ArrayList();
    public Double distanceMeters;
    public boolean tracking;
    public Location previousLocation;
    public boolean cameraFollowEnabled = true;
    public final MutableLiveData stateLiveData = new MutableLiveData();
    public boolean visible = true;

    /** The map's stations (the station markers and labels are drawn from them), kept in selectedPoints. */
    public ArrayList getStationItems() {
        return selectedPoints;
    }

    /** The last position the map was given (null until the first one): the station observer (SwitchCallback2 kind 5) moves the camera to the first station only without it. */
    public Location getLastStation() {
        return currentLocation;
    }

    public void setStationItems(List items) {
        selectedPoints = new ArrayList(items);
    }
}
