/*
 * Shows the stored message in a material-design SnackBar, passing null for the last two arguments.
 * Posted through runOnUiThread, it lets background code show messages.
 */
package com.quasatec.shareappplus;

class ShowDialogRunnable implements Runnable {
	private final String message;
	final Wh_MainActivity activity;

	ShowDialogRunnable(Wh_MainActivity activityRef,String msg){
		activity=activityRef;
		message=msg;
	}

	public void run(){
		com.gc.materialdesign.widgets.SnackBar theDialog=new com.gc.materialdesign.widgets.SnackBar(activity,message,null,null);
		theDialog.show();
	}
}
