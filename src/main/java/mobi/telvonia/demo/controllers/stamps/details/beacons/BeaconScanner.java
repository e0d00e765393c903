/*
 * Scans for beacons of the configured UUID and posts one EmptyStampResult when the nearest
 * beacon's second and third identifiers equal the major and minor this scanner was built with. The
 * constructor configures the shared BeaconManager, registers the parsers and binds. The library
 * then calls onBeaconServiceConnect, which builds the region, attaches the range notifier and
 * starts ranging. Each ranging pass runs through that notifier, and a match ends the session
 * through stopScanning, which detaches the notifiers and unbinds. The dialog that owns the scanner
 * also calls stopScanning from its onPause.
 */
package mobi.telvonia.demo.controllers.stamps.details.beacons;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import mobi.telvonia.demo.application.ThisApplication;
import mobi.telvonia.demo.controllers.stamps.details.extras.EmptyStampResult;
import mobi.telvonia.demo.start_section.model.config.AppConfig;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.greenrobot.eventbus.EventBus;

public class BeaconScanner implements BeaconConsumer {

  private static final String TAG = "BeaconScanner";
  private Context context;
  private BeaconManager beaconManager;

  private String major;
  private String minor;
  /**
   * Read and incremented only inside the block synchronized on lock, so overlapping ranging
   * callbacks see one consistent count.
   */
  private int sentCount = 0;
  private final Object lock;
  /**
   * Assigned in onBeaconServiceConnect; stopScanning passes it to the manager as the region whose
   * monitoring and ranging it stops.
   */
  private Region monitoringRegion;

  public BeaconScanner(Context context, String major, String minor) {
    this.context = context;
    this.major = major;
    this.minor = minor;
    beaconManager = BeaconManager.getInstanceForApplication(context);
    lock = new Object();
    // Foreground mode with a 100 ms pause between scan periods keeps ranging callbacks frequent
    // while the scanner is in use.
    beaconManager.setBackgroundMode(false);
    beaconManager.setForegroundBetweenScanPeriod(100);
    // Each parser adds one advertisement layout the manager can recognize; a beacon whose layout
    // no parser matches never reaches the range notifier.
    beaconManager.getBeaconParsers().add(new BeaconParser().setBeaconLayout(BeaconParser.ALTBEACON_LAYOUT));
    beaconManager.getBeaconParsers().add(new BeaconParser().setBeaconLayout("x,s:0-1=feaa,m:2-2=20,d:3-3,d:4-5,d:6-7,d:8-11,d:12-15")); //Eddystone TLM
    beaconManager.getBeaconParsers().add(new BeaconParser().setBeaconLayout("s:0-1=feaa,m:2-2=00,p:3-3:-41,i:4-13,i:14-19"));  //Eddystone UID Frame
    beaconManager.getBeaconParsers().add(new BeaconParser().setBeaconLayout("s:0-1=feaa,m:2-2=10,p:3-3:-41,i:4-20v")); // Eddystone URL Frame
    beaconManager.getBeaconParsers().add(new BeaconParser().setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24")); //iBeacon
    // Binding completes asynchronously, so the region and the notifier exist only once
    // onBeaconServiceConnect has run.
    beaconManager.bind(this);
  }

  @Override
  public boolean bindService(Intent intent, ServiceConnection connection, int mode) {
    // Hands the library's service binding to the stored context, always with BIND_AUTO_CREATE.
    context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    return false;
  }

  public void stopScanning() {
    try {
      // A RemoteException from either stop call is only printed, and the notifiers are still
      // removed and the manager unbound afterwards.
      beaconManager.stopMonitoringBeaconsInRegion(monitoringRegion);
      beaconManager.stopRangingBeaconsInRegion(monitoringRegion);
    } catch (RemoteException e) {
      e.printStackTrace();
    }
    beaconManager.removeAllMonitorNotifiers();
    beaconManager.removeAllRangeNotifiers();
    beaconManager.unbind(this);
  }

  @Override
  public Context getApplicationContext() {
    return context;
  }

  @Override
  public void onBeaconServiceConnect() {
    AppConfig appConfig = ThisApplication.getSettings().getAppInfo();
    ArrayList<Identifier> identifiers = new ArrayList<>();
    identifiers.add(Identifier.parse(appConfig.getBeaconsUuid()));
    // The region's unique id is the UUID's string form and its single identifier is that UUID, so
    // only beacons whose first identifier is that UUID match.
    monitoringRegion = new Region(Identifier.parse(appConfig.getBeaconsUuid()).toString(), identifiers);

    try {
      beaconManager.startRangingBeaconsInRegion(monitoringRegion);
    } catch (RemoteException e) {
      e.printStackTrace();
    }

    beaconManager.addRangeNotifier(new RangeNotifier() {
      @Override
      public void didRangeBeaconsInRegion(Collection<Beacon> collection, Region region) {
        List<Beacon> beacons = new ArrayList<>();
        beacons.addAll(collection);
        // Sorting ascending by estimated distance puts the nearest beacon first; with distances
        // 3.2 and 0.8 only the 0.8 beacon is checked, even if the other carries the wanted major
        // and minor.
        Collections.sort(beacons, new Comparator<Beacon>() {
          @Override
          public int compare(Beacon o1, Beacon o2) {
            return Double.compare(o1.getDistance(), o2.getDistance());
          }
        });
        if (beacons.size() > 0) {
          Beacon beacon = beacons.iterator().next();
          Log.e(TAG, "Something" + beacon.getIdentifiers().size());
          // Three or more identifiers are needed for getId2 and getId3 to exist; their string
          // forms are compared with the major and minor strings.
          if (beacon.getIdentifiers().size() > 2) {
            if (beacon.getId2().toString().equals(major) && beacon.getId3().toString().equals(minor)) {
              synchronized (lock) {
                // the match is reported only once
                if  (sentCount == 0) {
                  Log.e(TAG, "Event send");
                  EventBus.getDefault().post(new EmptyStampResult());
                  sentCount++;
                }
                Log.e(TAG, "Found beacon");
              }
              // Runs on every matching callback, including ones that arrive after the event was
              // already posted.
              stopScanning();
            }
          }
        }
      }
    });

    try {
      // A second ranging request with only the unique id set and null identifiers, which the
      // library treats as wildcards; its RemoteException is ignored.
      beaconManager.startRangingBeaconsInRegion(new Region(Identifier.parse(appConfig.getBeaconsUuid()).toString(), null, null, null));
    } catch (RemoteException e) {
    }
  }

  @Override
  public void unbindService(ServiceConnection connection) {
    context.unbindService(connection);
  }
}
