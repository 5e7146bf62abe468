/*
 * Close-button handler for the Store: plays the click sound, finishes the screen and sets its exit
 * transition. These are the same steps onBackPressed takes, apart from disposing billing.
 */
package com.fensabex.card.games.coat;

import android.view.View;

import com.utils.SoundPlayer;

final class CloseListener implements android.view.View.OnClickListener
{

    final Store store;

    CloseListener(Store store)
    {
        super();
        this.store = store;
    }

    @Override
    public final void onClick(View view)
    {
        SoundPlayer.instance.playButtonClick();
        store.finish();
        store.overridePendingTransition(R.anim.none,
                R.anim.to_lefttoright);
    }
}
