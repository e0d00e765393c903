/*
 * Feeds a caller's map from AltBeacon ranging in a fixed order: the constructor registers the
 * parser and binds, and the service connection adds the notifier and starts ranging. Each ranging
 * callback then replaces the map's contents, and stop undoes the steps in reverse.
 */
package mobi.telvonia.demo.beacon;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

import mobi.telvonia.demo.application.ThisApplication;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;

/**
 * Binds and ranges the beacons of the configured UUID as the stamp card's
 * controllers/stamps/details/beacons/BeaconScanner does, and keeps the beacons of the last ranging
 * in the given map.
 */
public class BeaconConnection implements BeaconConsumer, RangeNotifier {

    private Context context;
    private BeaconManager beaconManager;
    /**
     * Owned by the caller and shared with it; this class only clears and refills it.
     */
    private ConcurrentHashMap<String, BeaconData> beacons;
    private Region region;

    public BeaconConnection(Context context, ConcurrentHashMap<String, BeaconData> beacons) {
        this.context = context;
        this.beacons = beacons;
        beaconManager = BeaconManager.getInstanceForApplication(context);
        // A region of its own, so the stamp card's scanner stopping its region leaves this one ranging.
        region = new Region("BeaconConnection", Identifier.parse(ThisApplication.getSettings().getAppInfo().getBeaconsUuid()), null, null);
        BeaconParser iBeacon = new BeaconParser().setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"); //iBeacon
        // Adding the parser only when absent keeps repeated constructions from registering it
        // again on the application-wide manager.
        if (!beaconManager.getBeaconParsers().contains(iBeacon)) {
            beaconManager.getBeaconParsers().add(iBeacon);
        }
        // Binding is asynchronous; ranging starts in onBeaconServiceConnect, not here.
        beaconManager.bind(this);
    }

    public void stop(){
        try {
            // A RemoteException is only printed; the notifier is still removed and the service
            // unbound.
            beaconManager.stopRangingBeaconsInRegion(region);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        beaconManager.removeRangeNotifier(this);
        beaconManager.unbind(this);
    }

    @Override
    public void onBeaconServiceConnect() {
        beaconManager.addRangeNotifier(this);
        try {
            beaconManager.startRangingBeaconsInRegion(region);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void didRangeBeaconsInRegion(Collection<Beacon> collection, Region region) {
        // Clearing first drops beacons that left range, so the map holds only this cycle's
        // results.
        beacons.clear();
        for (Beacon beacon : collection) {
            // Beacons with fewer than three identifiers are skipped, since getId3 is read below;
            // each entry is keyed by the beacon's toString.
            if (beacon.getIdentifiers().size() > 2) {
                beacons.put(beacon.toString(), new BeaconData(beacon.getId1().toString(), beacon.getId2().toString(), beacon.getId3().toString(), beacon.getDistance()));
            }
        }
    }

    @Override
    public Context getApplicationContext() {
        return context;
    }

    @Override
    public void unbindService(ServiceConnection connection) {
        context.unbindService(connection);
    }

    @Override
    public boolean bindService(Intent intent, ServiceConnection connection, int mode) {
        return context.bindService(intent, connection, mode);
    }

}
