// Stand-in for the cocos2d-x engine's activity, which is not in this source: a plain
// solid-colour view takes the place of the engine's GL view where the game would draw.
package org.cocos2dx.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout glView = new FrameLayout(this);
		glView.setBackgroundColor(Color.rgb(0x10, 0x30, 0x60));
		setContentView(glView);
	}
}
