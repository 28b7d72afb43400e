// Stand-in for the more-games SDK's catalogue screen (com.MoreGames.API.MoreGames, not in the tree):
// a plain "More games" page; back finishes it.
package com.MoreGames.API;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class MoreGames extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("More games");
        text.setGravity(Gravity.CENTER);
        setContentView(text);
    }
}
