package com.quasatec.shareappplus;

class ToggleListenerTwo implements com.gc.materialdesign.views.n {
	final Wh_Options_ options;

	/**
	 * The checked argument is not used; every change calls applySettings.
	 */
	ToggleListenerTwo(Wh_Options_ optionsRef){
		options=optionsRef;
	}

	public void a(boolean checked){
		options.applySettings();
	}
}
