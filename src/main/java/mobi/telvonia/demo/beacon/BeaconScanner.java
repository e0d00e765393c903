/*
 * Turns beacon ranging into app events. startScanning starts a BeaconConnection that fills the
 * shared map, and a timer that posts a check to the main thread every SCAN_INTERVAL. Each check
 * sorts a snapshot by distance and takes the nearest beacon that has a distance. When that
 * beacon's major matches one of four known majors, the check brings MainActivity forward if needed
 * and posts the list and the beacon on EventBus. stopScanning clears the map and stops the
 * connection, any pending check and the timer.
 */
package mobi.telvonia.demo.beacon;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import mobi.telvonia.demo.AppConstants;
import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.holder.ItemHolder;
import mobi.telvonia.demo.holder.ItemListHolder;
import mobi.telvonia.demo.utils.ViewHelper;

public class BeaconScanner {
    private BeaconConnection consumer;
    /**
     * Written by the BeaconConnection from ranging callbacks while the timed check reads it, hence
     * a concurrent map.
     */
    private ConcurrentHashMap<String, BeaconData> beacons = new ConcurrentHashMap<>();
    private boolean scanning = false;
    private Context context;
    private Timer scanTimer;
    private Handler handler;
    private Runnable scanRunnable;
    private TimerTask scanTask;
    private PowerManager.WakeLock wakeLock;

    private static BeaconScanner instance;

    private BeaconScanner() {
    }

    /**
     * Lazily creates the single instance, so start and stop calls from anywhere act on the same
     * timer and connection.
     */
    public static BeaconScanner getInstance() {
        if (instance == null) {
            instance = new BeaconScanner();
        }
        return instance;
    }

    private boolean isAppInForeground(Context context) {
        // Before Lollipop, the top task's package is compared case-insensitively with this app's.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
            ComponentName componentInfo = taskInfo.get(0).topActivity;
            if (componentInfo.getPackageName().toLowerCase().equals(context.getPackageName().toLowerCase()))
                return true;
            else
                return false;
        } else {
            ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(appProcessInfo);
            if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
                    appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                return true;
            }
            // Neither foreground nor visible: a locked screen still counts as foreground, so
            // notifyWinner launches no activity then.
            KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            return km.inKeyguardRestrictedInputMode();
        }
    }

    private void setWakeLockHeld(boolean doHold) {
        // Nothing happens while wakeLock is null; otherwise it acquires or releases only when the
        // held state differs, so repeated calls don't stack.
        if (wakeLock != null) {
            if (doHold && !wakeLock.isHeld()) wakeLock.acquire();
            else if (!doHold && wakeLock.isHeld()) wakeLock.release();
        }
    }

    /**
     * Brings MainActivity to the front when the app is not visible, then posts the list and then
     * the winner.
     */
    private void notifyWinner(String insideOf, List<BeaconData> items, BeaconData winner) {
        if (!isAppInForeground(context)) {
            Intent intent = new Intent(context, MainActivity.class);
            // REORDER_TO_FRONT brings an existing MainActivity forward instead of stacking a new
            // one.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intent);
        }

        // The list is posted before the winner, so subscribers receive the full list first.
        EventBus.getDefault().post(new ItemListHolder(items));
        winner.setUuid(insideOf);
        EventBus.getDefault().post(new ItemHolder(winner));
    }

    public boolean isScanning() {
        return scanning;
    }

    public void startScanning(Context context) {
        this.context = context;
        consumer = new BeaconConnection(context, beacons);
        scanning = true;
        setWakeLockHeld(true);
        ViewHelper.setBluetoothEnabled(true);
        scanTimer = new Timer();
        // Timer threads only post; the check itself runs on the main thread, where startActivity
        // and the EventBus posts happen.
        handler = new Handler(Looper.getMainLooper());

        scanRunnable = new Runnable() {
            @Override
            public void run() {
                // A snapshot, so ranging callbacks that clear and refill the map don't change the
                // list mid-sort.
                List<BeaconData> beaconDataList = new ArrayList<>(beacons.values());
                Collections.sort(beaconDataList, (o1, o2) -> {
                    // Returns 1 whenever either distance is null, so such pairs aren't ordered by
                    // distance.
                    if(o2.getDistance() == null || o1.getDistance() == null){
                        return 1;
                    }else {
                        return o1.getDistance().compareTo(o2.getDistance());
                    }
                });
                List<BeaconData> shouldBeConsidered = beaconDataList;

                for (BeaconData beaconData : beaconDataList){
                    Log.e("BeaconLogic", "Beacon details MINOR ID: " + beaconData.getMinor() + " MAJOR ID: " + beaconData.getMajor() + " shouldBeConsidered: " +
                            "ID1: " + beaconData.getUuid() + beaconData.hasDistance() + " distance: " + beaconData.getDistance());
                }

                // The list is sorted by distance, so the first beacon that has one is the closest.
                BeaconData beaconDataWinner = null;

                for (BeaconData beaconData : shouldBeConsidered){
                    if (beaconData.hasDistance()) {
                        beaconDataWinner = beaconData;
                        break;
                    }
                }

                // An empty map, or no beacon with a distance, ends the tick with no events.
                if (beaconDataWinner == null) {
                    return;
                }

                Log.e("BeaconLogic", "                                        ");

                Log.e("BeaconLogic", "-----------------------------------------");
                Log.e("BeaconLogic", "-----------------------------------------");

                Log.e("BeaconLogic", "WINNER = beacon details MINOR ID: " + beaconDataWinner.getMinor() + " MAJOR ID: " + beaconDataWinner.getMajor() + " shouldBeConsidered: " +
                        beaconDataWinner.hasDistance() + " distance: " + beaconDataWinner.getDistance());

                // The winner's major picks which constant is passed on; a major matching none of
                // the four only logs.
                if (beaconDataWinner.getMajor().equals(AppConstants.SECOND_BEACON_MAJOR)) {
                    notifyWinner(AppConstants.SECOND_BEACON_MAJOR, beaconDataList, beaconDataWinner);
                } else if (beaconDataWinner.getMajor().equals(AppConstants.FIRST_BEACON_MAJOR)) {
                    notifyWinner(AppConstants.FIRST_BEACON_MAJOR, beaconDataList, beaconDataWinner);
                } else if ( beaconDataWinner.getMajor().equals(AppConstants.THIRD_BEACON_MAJOR)) {
                    notifyWinner(AppConstants.THIRD_BEACON_MAJOR, beaconDataList, beaconDataWinner);
                } else if (beaconDataWinner.getMajor().equals(AppConstants.FOURTH_BEACON_MAJOR)) {
                    notifyWinner(AppConstants.FOURTH_BEACON_MAJOR, beaconDataList, beaconDataWinner);
                }
                else {
                    beaconDataWinner.getMinor();
                    beaconDataWinner.getMajor();

                    Log.e("BeaconLogic", "Did not found closest beacon that i should consider or downloading files ATM!");
                    Log.e("BeaconLogic", "-----------------------------------------");
                }
            }
        };

        scanTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(scanRunnable);
            }
        };
        // Delay 0 runs the first check at once, then every SCAN_INTERVAL milliseconds.
        scanTimer.scheduleAtFixedRate(scanTask, 0, AppConstants.SCAN_INTERVAL);

    }

    /**
     * Clears state and stops the consumer's ranging before cancelling.
     */
    public void stopScanning() {
        scanning = false;
        setWakeLockHeld(false);
        beacons.clear();
        // The null checks let stopScanning run before any startScanning.
        if (consumer != null) {
            consumer.stop();
        }
        if (handler != null) {
            // Drops a check the timer already posted but the main thread hasn't run yet.
            handler.removeCallbacks(scanRunnable);
        }
        if (scanTask != null) {
            scanTask.cancel();
        }
        if (scanTimer != null) {
            scanTimer.cancel();
            // purge removes the cancelled task from the timer's queue.
            scanTimer.purge();
        }
    }


}
