/*
 * Dialog button listener that takes no action itself, so a click does only what the dialog does by
 * default.
 */
package particle.core;

import android.content.DialogInterface;

final class NoOpDialogListener2 implements DialogInterface.OnClickListener {
	private Settings settings;
	
	NoOpDialogListener2(Settings settings) {
		this.settings = settings;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		//Does nothing
	}
}
