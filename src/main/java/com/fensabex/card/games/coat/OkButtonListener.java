/*
 * Neutral-button listener for Store's error dialogs; it only dismisses the dialog and never
 * touches its Store.
 */
package com.fensabex.card.games.coat;

import android.content.DialogInterface;

final class OkButtonListener implements DialogInterface.OnClickListener {
    final Store store;

    OkButtonListener(Store store) {
        super();
        this.store = store;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
