/*
 * Closes the Store when its handler receives message code 2009 and the screen is not already
 * finishing, then disposes the billing helper. Returning false lets the Handler's own
 * handleMessage run too.
 */
package com.fensabex.card.games.coat;

import android.os.Handler;
import android.os.Message;

final class MessageCallback implements Handler.Callback {
    final Store store;

    MessageCallback(Store store) {
        super();
        this.store = store;
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (message.what == 2009) {
            if (!store.isFinishing()) {
                store.finish();
                store.overridePendingTransition(R.anim.none,
                        R.anim.to_lefttoright);
                store.billingHelper.dispose();
            }

        }
        return false;
    }
}
