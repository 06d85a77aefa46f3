/*
 * Preference click handler that shows a cancelable notice asking users to report compatibility
 * problems before rating, with a positive button wired to GoToMarketplaceListener.
 */
package particle.core;

import android.app.AlertDialog;
import android.preference.Preference;

final class RateAppPreferenceListener implements Preference.OnPreferenceClickListener {

    private Settings settings;

    RateAppPreferenceListener(Settings settings) {
    	this.settings = settings;
	}
    
	@Override
	public final boolean onPreferenceClick(Preference preference) {
		// Settings serves as the dialog's Context; returning true marks the click as handled.
		AlertDialog.Builder builder = new AlertDialog.Builder(settings);
		builder.setTitle("Before you rate...")
		       .setMessage("If you are experiencing any compatibility issues, please contact us and allow us the opportunity to correct your issue before leaving negative feedback, thank you!")
		       .setCancelable(true)
		       .setPositiveButton("Go to Marketplace", new GoToMarketplaceListener(settings));
		builder.show();
		return true;
	}	
}
