package location;

/** Coordinates of a location fix, handed over by LocationHelper.setLocationCallback. */
public interface LocationCallback {
    void onLocation(double lat, double lng);
}
