/*
 * This Robolectric shadow replaces LocationServices' fused client factory with a dynamic proxy.
 * Code that asks for the current or last location then gets the GPS location the test simulated.
 */
package ch.garrenia.zeiterfassung;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;
import java.lang.reflect.Proxy;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's location under Robolectric, where Google Play services can't answer
 * (LocationServices.API is not available). The fused location client hands on the location that
 * the device's LocationManager knows, which a test sets as the device's GPS would:
 * shadowOf(locationManager).simulateLocation(location). Registered in robolectric.properties.
 */
@Implements(LocationServices.class)
public class ShadowLocationServices {
  @Implementation
  protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
    LocationManager locationManager = context.getSystemService(LocationManager.class);
    // Every call on the proxy, including toString, equals and hashCode, goes through this handler.
    // Anything but the two location getters throws UnsupportedOperationException naming the
    // method.
    return (FusedLocationProviderClient) Proxy.newProxyInstance(
        FusedLocationProviderClient.class.getClassLoader(),
        new Class<?>[] {FusedLocationProviderClient.class},
        (proxy, method, args) -> {
          switch (method.getName()) {
            case "getCurrentLocation":
            case "getLastLocation":
              // The location is read on each call, so one simulated after the client was made is
              // still seen. With none simulated, the Task completes successfully with null.
              Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
              return Tasks.forResult(location);
            default:
              throw new UnsupportedOperationException(method.getName());
          }
        });
  }
}
