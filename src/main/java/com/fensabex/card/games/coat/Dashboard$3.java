/*
 * Dialog button listener that dismisses the dialog it belongs to, whichever button was pressed.
 */
package com.fensabex.card.games.coat;

import android.content.DialogInterface;

class Dashboard$3
  implements DialogInterface.OnClickListener
{
  final Dashboard dashboard;
  
  Dashboard$3(Dashboard dashboard)
  {
    this.dashboard = dashboard;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
