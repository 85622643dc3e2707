/*
 * Reapplies all settings through applySettings whenever the switch changes, ignoring the new
 * checked value.
 */
package com.quasatec.shareappplus;

class ToggleListenerOne implements com.gc.materialdesign.views.Switch.OnCheckListener {
	final Wh_Options_ options;

	ToggleListenerOne(Wh_Options_ optionsRef){
		options=optionsRef;
	}

	public void onCheck(boolean checked){
		options.applySettings();
	}
}
