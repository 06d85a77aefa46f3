/*
 * Dialog button listener that keeps the Settings instance it is given and takes no action when
 * clicked.
 */
package particle.core;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
	
    private Settings settings;

    DismissDialogListener(Settings settings) {
    	this.settings = settings;
	}
    
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// EXIT DIALOG
	}
}
