/*
 * Dialog button listener that stores a Settings reference and leaves every click without any
 * effect of its own.
 */
package particle.core;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {
	
    private Settings settings;

    NoOpDialogListener(Settings settings) {
    	this.settings = settings;
	}
    
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// NO ACTION
	}	
}
