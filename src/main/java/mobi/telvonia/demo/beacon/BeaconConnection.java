package mobi.telvonia.demo.beacon;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import org.altbeacon.beacon.BeaconConsumer;

/**
 * BeaconConsumer with no working service binding: it binds nothing and returns a null application
 * context.
 */
public class BeaconConnection implements BeaconConsumer {

    // Always fails with a NullPointerException
    public void stop(){
        throw null;
    }

    @Override
    public void onBeaconServiceConnect() {
    }

    @Override
    public Context getApplicationContext() {
        return null;
    }

    @Override
    public void unbindService(ServiceConnection connection) {
    }

    @Override
    public boolean bindService(Intent intent, ServiceConnection connection, int mode) {
        return false;
    }

}
