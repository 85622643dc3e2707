// Stand-in for the materialdesign library's switch listener, which no registry serves: a(checked)
// is called whenever the switch changes.
package com.gc.materialdesign.views;

public interface n {
	void a(boolean checked);
}
