package app.filetransfer;

import android.os.Binder;

/**
 * The binder a bound local service returns to its clients.
 */
public class ServiceBinder extends Binder {
}
