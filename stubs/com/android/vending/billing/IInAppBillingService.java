package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the Play Store's in-app billing service interface, which no registry serves (and
 * which Google has retired). The code binds to it with the intent
 * "com.android.vending.billing.InAppBillingService.BIND" in the package com.android.vending; no
 * such service answers here, so the bind brings no binder, asInterface gives null and the
 * callers' not-bound paths run: the store keeps the prices it already shows.
 */
public interface IInAppBillingService extends IInterface {

	/** Details (a JSON string per product, with "productId" and "price") of the asked products. */
	Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle)
			throws RemoteException;

	/** A service written in this process hands this binder to its clients. */
	abstract class Stub extends Binder implements IInAppBillingService {
		static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		/**
		 * The service behind the binder, or null: for no binder, and for a binder of another
		 * process, whose protocol the stand-in does not speak.
		 */
		public static IInAppBillingService asInterface(IBinder binder) {
			IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
			return local instanceof IInAppBillingService ? (IInAppBillingService) local : null;
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
