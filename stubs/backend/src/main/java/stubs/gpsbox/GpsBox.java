package stubs.gpsbox;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.io.PipedOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;

/**
 * STAND-IN for the Bluetooth GPS receiver ("GPSCOM" box) the app pairs with. It is not the device:
 * a plain replacement that lives on Robolectric's Bluetooth shadows. It appears as a bonded device
 * of the phone's adapter and, once the app has opened its serial (SPP) socket, writes NMEA 0183
 * sentences ($GPRMC and $GPGGA, with checksums) into that socket, one fix a second along a short
 * route it drives at a fixed speed; each connection the app opens gets its own socket (Link). drop() cuts the link
 * the way a receiver switched off would.
 */
public final class GpsBox {
    public static final String NAME = "GPSCOM";
    public static final String ADDRESS = "00:19:01:4E:3A:71";
    private static final double EARTH_RADIUS_M = 6_371_000.0;

    private final double[][] route;
    private final double speedMetresPerSecond;
    private BluetoothDevice device;
    private long seconds;
    private long startMillis = 1_700_000_000_000L;

    /** route: {latitude, longitude} points in order; the box drives them at speedKmh. */
    public GpsBox(double[][] route, double speedKmh) {
        if (route.length < 2) throw new IllegalArgumentException("A route needs two points");
        this.route = route;
        this.speedMetresPerSecond = speedKmh / 3.6;
    }

    /** Switches the phone's Bluetooth on and adds the box to its bonded devices. */
    public BluetoothDevice pair(Context context) {
        BluetoothAdapter adapter = context.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        Link.forget();
        device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName(NAME);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        Set<BluetoothDevice> bonded = new HashSet<>(adapter.getBondedDevices());
        bonded.add(device);
        shadowOf(adapter).setBondedDevices(bonded);
        return device;
    }

    /**
     * The box is in reach of a running scan: the phone's Bluetooth reports it found (Robolectric's discovery itself
     * finds nothing). Nothing happens while the adapter is not discovering.
     */
    public void answerScan(Context context) {
        if (context.getSystemService(BluetoothManager.class).getAdapter().isDiscovering()) {
            context.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        }
    }

    /** Removes every bonded device, as on a phone where nothing is paired. */
    public static void unpairAll(Context context) {
        BluetoothAdapter adapter = context.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setBondedDevices(Collections.emptySet());
    }

    /** The socket of the box's connection: the app's current one, else the one the box answers the next on. */
    private BluetoothSocket socket() {
        return Link.current();
    }

    /**
     * The box's end of the phone's Bluetooth (a shadow of BluetoothDevice, named in robolectric.properties): it answers
     * each connection the app opens with a socket of its own, as a device does (Robolectric's hands every caller one).
     */
    @Implements(BluetoothDevice.class)
    public static class Link extends ShadowBluetoothDevice {
        private static BluetoothSocket current;
        /** current is the box's next connection, which the app has not opened yet. */
        private static boolean waiting;

        @Implementation
        protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
            ShadowBluetoothDevice.reset();
            BluetoothSocket fresh = super.createRfcommSocketToServiceRecord(uuid);
            synchronized (Link.class) {
                if (!waiting) current = fresh;
                waiting = false;
                return current;
            }
        }

        static synchronized BluetoothSocket current() {
            if (current == null) next();
            return current;
        }

        static synchronized void next() {
            current = Shadow.newInstanceOf(BluetoothSocket.class);
            waiting = true;
        }

        static synchronized void forget() {
            current = null;
            waiting = false;
        }
    }

    /** Sends the next count fixes, each as an RMC and a GGA sentence. */
    public void sendFixes(int count) throws IOException {
        PipedOutputStream feeder = shadowOf(socket()).getInputStreamFeeder();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < count; i++) {
            double[] position = positionAt(seconds * speedMetresPerSecond);
            long time = startMillis + seconds * 1000;
            text.append(rmc(position[0], position[1], courseAt(seconds * speedMetresPerSecond), time)).append("\r\n");
            text.append(gga(position[0], position[1], time)).append("\r\n");
            seconds++;
        }
        feeder.write(text.toString().getBytes(StandardCharsets.US_ASCII));
        feeder.flush();
    }

    /** Cuts the link: the app's reads end, and the box waits for the next connection. */
    public void drop() throws IOException {
        shadowOf(socket()).getInputStreamFeeder().close();
        Link.next();
    }

    /** Where the box is after driving metres along the route (the last point once past its end). */
    public double[] positionAt(double metres) {
        double left = metres;
        for (int i = 0; i + 1 < route.length; i++) {
            double length = distance(route[i], route[i + 1]);
            if (left <= length) {
                double f = length == 0 ? 0 : left / length;
                return new double[] {
                    route[i][0] + (route[i + 1][0] - route[i][0]) * f,
                    route[i][1] + (route[i + 1][1] - route[i][1]) * f,
                };
            }
            left -= length;
        }
        return route[route.length - 1].clone();
    }

    /** The course (degrees from north) of the route's leg the box drives after metres. */
    public double courseAt(double metres) {
        int leg = 0;
        for (double left = metres; leg + 2 < route.length && left > distance(route[leg], route[leg + 1]); leg++) {
            left -= distance(route[leg], route[leg + 1]);
        }
        double lat1 = Math.toRadians(route[leg][0]);
        double lat2 = Math.toRadians(route[leg + 1][0]);
        double dLon = Math.toRadians(route[leg + 1][1] - route[leg][1]);
        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    private static double distance(double[] a, double[] b) {
        double lat1 = Math.toRadians(a[0]);
        double lat2 = Math.toRadians(b[0]);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
            + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.sqrt(h));
    }

    private String rmc(double lat, double lon, double course, long time) {
        double knots = speedMetresPerSecond * 3600 / 1852;
        return sentence(String.format(Locale.ROOT, "GPRMC,%s,A,%s,%s,%.1f,%.1f,%s,,,A",
            clock(time), latitude(lat), longitude(lon), knots, course, date(time)));
    }

    private String gga(double lat, double lon, long time) {
        return sentence(String.format(Locale.ROOT, "GPGGA,%s,%s,%s,1,08,0.9,245.0,M,45.0,M,,",
            clock(time), latitude(lat), longitude(lon)));
    }

    /** $body*CS, the checksum being the XOR of the body's characters. */
    static String sentence(String body) {
        int sum = 0;
        for (int i = 0; i < body.length(); i++) sum ^= body.charAt(i);
        return String.format(Locale.ROOT, "$%s*%02X", body, sum);
    }

    private static String latitude(double lat) {
        return degreesMinutes(Math.abs(lat), "%02d") + "," + (lat < 0 ? "S" : "N");
    }

    private static String longitude(double lon) {
        return degreesMinutes(Math.abs(lon), "%03d") + "," + (lon < 0 ? "W" : "E");
    }

    private static String degreesMinutes(double value, String degreeFormat) {
        int degrees = (int) value;
        double minutes = (value - degrees) * 60;
        return String.format(Locale.ROOT, degreeFormat + "%07.4f", degrees, minutes);
    }

    private static String clock(long millis) {
        long s = millis / 1000;
        return String.format(Locale.ROOT, "%02d%02d%02d.00", (s / 3600) % 24, (s / 60) % 60, s % 60);
    }

    private static String date(long millis) {
        java.util.Calendar c = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"), Locale.ROOT);
        c.setTimeInMillis(millis);
        return String.format(Locale.ROOT, "%02d%02d%02d",
            c.get(java.util.Calendar.DAY_OF_MONTH), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.YEAR) % 100);
    }
}
